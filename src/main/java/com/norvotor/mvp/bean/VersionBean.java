package com.norvotor.mvp.bean;

import java.util.List;

/**
 * Version check response; only the first entry is used. whetherDecide "1" forces the update.
 */
public class VersionBean extends BaseBean {

    private List<DataBean> data;

    /**
     * Null when the reply lacks data, and possibly empty; rule out both before taking the first
     * entry.
     */
    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String moveVersion;
        private String moveUrl;
        private String whetherDecide;

        public String getMoveVersion() {
            return moveVersion;
        }

        public String getMoveUrl() {
            return moveUrl;
        }

        public String getWhetherDecide() {
            return whetherDecide;
        }
    }
}
