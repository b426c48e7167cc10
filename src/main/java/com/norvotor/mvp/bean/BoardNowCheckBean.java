package com.norvotor.mvp.bean;

import java.util.List;

/**
 * Paged inspections of one ship.
 */
public class BoardNowCheckBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * One page of rows; isLastPage tells whether more pages follow.
     */
    public static class DataBean {

        private boolean isLastPage;
        private List<ListBean> list;

        public boolean isIsLastPage() {
            return isLastPage;
        }

        public void setIsLastPage(boolean isLastPage) {
            this.isLastPage = isLastPage;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One inspection of the ship; all text.
         */
        public static class ListBean {

            private String objName;
            private String hsjgName;
            private String userName;
            private String checkTimeEnd;
            private String endLocation;
            private String retentionFlag;

            public String getObjName() {
                return objName;
            }

            public void setObjName(String objName) {
                this.objName = objName;
            }

            public String getHsjgName() {
                return hsjgName;
            }

            public void setHsjgName(String hsjgName) {
                this.hsjgName = hsjgName;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public String getCheckTimeEnd() {
                return checkTimeEnd;
            }

            public void setCheckTimeEnd(String checkTimeEnd) {
                this.checkTimeEnd = checkTimeEnd;
            }

            public String getEndLocation() {
                return endLocation;
            }

            public void setEndLocation(String endLocation) {
                this.endLocation = endLocation;
            }

            public String getRetentionFlag() {
                return retentionFlag;
            }

            public void setRetentionFlag(String retentionFlag) {
                this.retentionFlag = retentionFlag;
            }
        }
    }
}
