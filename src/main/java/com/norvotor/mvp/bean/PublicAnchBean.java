package com.norvotor.mvp.bean;

import java.util.List;

/**
 * Published anchorage plans; data holds the rows directly.
 */
public class PublicAnchBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * All text; jhkssj and jhjssj are "yyyy-MM-dd HH:mm:ss" times.
     */
    public static class DataBean {

        private String cbmc;
        private String mdmcValue;
        private String jhkssj;
        private String jhjssj;
        private String mwmc;
        private String lat;
        private String lon;
        private String fbsj;
        private String cbStatus;

        public String getCbmc() {
            return cbmc;
        }

        public void setCbmc(String cbmc) {
            this.cbmc = cbmc;
        }

        public String getMdmcValue() {
            return mdmcValue;
        }

        public void setMdmcValue(String mdmcValue) {
            this.mdmcValue = mdmcValue;
        }

        public String getJhkssj() {
            return jhkssj;
        }

        public void setJhkssj(String jhkssj) {
            this.jhkssj = jhkssj;
        }

        public String getJhjssj() {
            return jhjssj;
        }

        public void setJhjssj(String jhjssj) {
            this.jhjssj = jhjssj;
        }

        public String getMwmc() {
            return mwmc;
        }

        public void setMwmc(String mwmc) {
            this.mwmc = mwmc;
        }

        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public String getLon() {
            return lon;
        }

        public void setLon(String lon) {
            this.lon = lon;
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
    }
}
