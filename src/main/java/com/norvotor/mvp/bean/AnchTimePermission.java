/*
 * Holds one response as a message, a request id and a single nested DataBean of ten string values,
 * with plain getters and setters and no logic of its own. Every field starts null and keeps
 * whatever is set, with no checks or conversion. Callers read getData() and then each string, so
 * they must check for null at both steps.
 */
package com.norvotor.mvp.bean;

public class AnchTimePermission  extends BaseBean{

    /**
     * One nested record, not a list as in the sibling beans. It stays null until setData is
     * called, so getData().getPortTime() on a bean that was never filled throws
     * NullPointerException.
     */
    private DataBean data;
    private String msg;
    private String requestId;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested class, so it can be built without an outer AnchTimePermission instance. Every
     * field is a String, including portTime and channelWaterDepth. Time or depth arithmetic
     * therefore needs parsing first, and a value such as "8.5" stays text here.
     */
    public static class DataBean {

        private String channelWaterDepth;
        /**
         * The eight fields from here on share the zhoushan prefix and differ only in Apply or
         * Anchor, Am or Pm, and a trailing S or E. Each field has its own getter and setter, and
         * nothing ties the pairs together, so setting one never changes or checks another.
         */
        private String zhoushanApplyAmS;
        private String zhoushanApplyAmE;
        private String zhoushanAnchorAmS;
        private String zhoushanAnchorAmE;
        private String zhoushanApplyPmS;
        private String zhoushanApplyPmE;
        private String zhoushanAnchorPmS;
        private String zhoushanAnchorPmE;
        private String portTime;

        public String getChannelWaterDepth() {
            return channelWaterDepth;
        }

        public void setChannelWaterDepth(String channelWaterDepth) {
            this.channelWaterDepth = channelWaterDepth;
        }

        public String getZhoushanApplyAmS() {
            return zhoushanApplyAmS;
        }

        public void setZhoushanApplyAmS(String zhoushanApplyAmS) {
            this.zhoushanApplyAmS = zhoushanApplyAmS;
        }

        public String getZhoushanApplyAmE() {
            return zhoushanApplyAmE;
        }

        public void setZhoushanApplyAmE(String zhoushanApplyAmE) {
            this.zhoushanApplyAmE = zhoushanApplyAmE;
        }

        public String getZhoushanAnchorAmS() {
            return zhoushanAnchorAmS;
        }

        public void setZhoushanAnchorAmS(String zhoushanAnchorAmS) {
            this.zhoushanAnchorAmS = zhoushanAnchorAmS;
        }

        public String getZhoushanAnchorAmE() {
            return zhoushanAnchorAmE;
        }

        public void setZhoushanAnchorAmE(String zhoushanAnchorAmE) {
            this.zhoushanAnchorAmE = zhoushanAnchorAmE;
        }

        public String getZhoushanApplyPmS() {
            return zhoushanApplyPmS;
        }

        public void setZhoushanApplyPmS(String zhoushanApplyPmS) {
            this.zhoushanApplyPmS = zhoushanApplyPmS;
        }

        public String getZhoushanApplyPmE() {
            return zhoushanApplyPmE;
        }

        public void setZhoushanApplyPmE(String zhoushanApplyPmE) {
            this.zhoushanApplyPmE = zhoushanApplyPmE;
        }

        public String getZhoushanAnchorPmS() {
            return zhoushanAnchorPmS;
        }

        public void setZhoushanAnchorPmS(String zhoushanAnchorPmS) {
            this.zhoushanAnchorPmS = zhoushanAnchorPmS;
        }

        public String getZhoushanAnchorPmE() {
            return zhoushanAnchorPmE;
        }

        public void setZhoushanAnchorPmE(String zhoushanAnchorPmE) {
            this.zhoushanAnchorPmE = zhoushanAnchorPmE;
        }

        public String getPortTime() {
            return portTime;
        }

        public void setPortTime(String portTime) {
            this.portTime = portTime;
        }
    }
}
