/*
 * Holds a response with a message, a request id and a list of DataBean rows of nine String fields
 * each, shaped like PubLicEntryBean but with its own row type. The class only stores values.
 * Callers iterate getData(), which may be null until set.
 */
package com.norvotor.mvp.bean;

import java.util.List;

public class PublicChannelBean extends BaseBean {

    private String msg;
    private String requestId;
    /**
     * The returned list is the stored reference itself, so changes made through it show up in the
     * bean.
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
     * This row type is separate from the DataBean classes in the other beans, even where field
     * names such as channelType or fbsj repeat, so changing one class never affects the others.
     */
    public static class DataBean {

        private String channelType;
        private String fbsj;
        private String cbStatus;
        private String cbmc;
        private String ghcjssj;
        private String ghckssj;
        private String shzt;
        private String shztValue;
        private String whetherLimit;

        public String getChannelType() {
            return channelType;
        }

        public void setChannelType(String channelType) {
            this.channelType = channelType;
        }

        /**
         * whetherLimit is a String, not a boolean, so any text, including null, can be stored.
         * Callers must compare it to the exact values they expect.
         */
        public String getWhetherLimit() {
            return whetherLimit;
        }

        public void setWhetherLimit(String whetherLimit) {
            this.whetherLimit = whetherLimit;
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

        public String getCbmc() {
            return cbmc;
        }

        public void setCbmc(String cbmc) {
            this.cbmc = cbmc;
        }

        public String getGhcjssj() {
            return ghcjssj;
        }

        public void setGhcjssj(String ghcjssj) {
            this.ghcjssj = ghcjssj;
        }

        public String getGhckssj() {
            return ghckssj;
        }

        public void setGhckssj(String ghckssj) {
            this.ghckssj = ghckssj;
        }

        public String getShzt() {
            return shzt;
        }

        public void setShzt(String shzt) {
            this.shzt = shzt;
        }

        public String getShztValue() {
            return shztValue;
        }

        public void setShztValue(String shztValue) {
            this.shztValue = shztValue;
        }
    }
}
