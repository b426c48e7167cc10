/*
 * Holds a response made of a message, a request id and a list of DataBean rows, each row being ten
 * independent String fields. The class only stores values: no sorting, filtering or conversion
 * happens. Callers read getData() and iterate it, handling both a null list and an empty one.
 */
package com.norvotor.mvp.bean;

import java.util.List;

public class PubLicEntryBean extends BaseBean {

    private String msg;
    private String requestId;
    /**
     * getData returns this same list reference, not a copy, so adding or removing rows through the
     * returned list changes the bean. The field is null until setData is called.
     */
    private List<DataBean> data;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Every field is String, including fbsj and reportLineTime, so any ordering by time must parse
     * first. Paired fields such as hdLine and hdLineValue, or reportLine and reportLineValue, are
     * set independently and never kept in step.
     */
    public static class DataBean {
        private String pilots;
        private String fbsj;
        private String cbStatus;
        private String cbmcCEn;
        private String hdLine;
        private String hdLineValue;
        private String reportLine;
        private String reportLineTime;
        private String reportLineValue;
        private String jgbh;

        public String getPilots() {
            return pilots;
        }

        public void setPilots(String pilots) {
            this.pilots = pilots;
        }

        public String getFbsj() {
            return fbsj;
        }

        public void setFbsj(String fbsj) {
            this.fbsj = fbsj;
        }

        public String getCbStatus() {
            return cbStatus;
        }

        public void setCbStatus(String cbStatus) {
            this.cbStatus = cbStatus;
        }

        public String getCbmcCEn() {
            return cbmcCEn;
        }

        public void setCbmcCEn(String cbmcCEn) {
            this.cbmcCEn = cbmcCEn;
        }

        public String getHdLine() {
            return hdLine;
        }

        public void setHdLine(String hdLine) {
            this.hdLine = hdLine;
        }

        public String getHdLineValue() {
            return hdLineValue;
        }

        public void setHdLineValue(String hdLineValue) {
            this.hdLineValue = hdLineValue;
        }

        public String getReportLine() {
            return reportLine;
        }

        public void setReportLine(String reportLine) {
            this.reportLine = reportLine;
        }

        public String getReportLineTime() {
            return reportLineTime;
        }

        public void setReportLineTime(String reportLineTime) {
            this.reportLineTime = reportLineTime;
        }

        public String getReportLineValue() {
            return reportLineValue;
        }

        public void setReportLineValue(String reportLineValue) {
            this.reportLineValue = reportLineValue;
        }

        public String getJgbh() {
            return jgbh;
        }

        public void setJgbh(String jgbh) {
            this.jgbh = jgbh;
        }
    }
}
