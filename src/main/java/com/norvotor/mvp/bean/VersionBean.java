package com.norvotor.mvp.bean;

import java.util.List;

/**
 * Version check response; only the first entry is used. whetherDecide "1" forces the update.
 */
public class VersionBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String moveVersion;
        private String moveUrl;
        private String whetherDecide;

        public String getMoveVersion() {
            return moveVersion;
        }

        public void setMoveVersion(String moveVersion) {
            this.moveVersion = moveVersion;
        }

        public String getMoveUrl() {
            return moveUrl;
        }

        public void setMoveUrl(String moveUrl) {
            this.moveUrl = moveUrl;
        }

        public String getWhetherDecide() {
            return whetherDecide;
        }

        public void setWhetherDecide(String whetherDecide) {
            this.whetherDecide = whetherDecide;
        }
    }
}
