/*
 * Response carrying published anchorage plans as a flat list of DataBean rows, each a set of
 * string fields with getters only.
 */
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

    /**
     * All text; jhkssj and jhjssj are "yyyy-MM-dd HH:mm:ss" times.
     */
    public static class DataBean {

        private String cbmc;
        private String mdmcValue;
        /**
         * In the fixed-width "yyyy-MM-dd HH:mm:ss" form, plain string order matches time order for
         * well-formed values.
         */
        private String jhkssj;
        private String jhjssj;
        private String mwmc;
        /**
         * lat and lon are text, so placing a plan on a map needs number parsing and handling of
         * empty values.
         */
        private String lat;
        private String lon;
        private String fbsj;
        private String cbStatus;

        public String getCbmc() {
            return cbmc;
        }

        public String getMdmcValue() {
            return mdmcValue;
        }

        public String getJhkssj() {
            return jhkssj;
        }

        public String getJhjssj() {
            return jhjssj;
        }

        public String getMwmc() {
            return mwmc;
        }

        public String getLat() {
            return lat;
        }

        public String getLon() {
            return lon;
        }

        public String getFbsj() {
            return fbsj;
        }

        public String getCbStatus() {
            return cbStatus;
        }
    }
}
