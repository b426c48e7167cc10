package com.norvotor.mvp.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Paged list of agent authorisations.
 */
public class SuplyListBean extends BaseBean {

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
         * One agent authorisation; the validity dates are "yyyy-MM-dd".
         */
        public static class ListBean implements Serializable {

            private String authId;
            private String userId;
            private String userName;
            private String cmpyName;
            private String userIdcard;
            private String validStartStr;
            private String validEndStr;

            public String getAuthId() {
                return authId;
            }

            public void setAuthId(String authId) {
                this.authId = authId;
            }

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public String getCmpyName() {
                return cmpyName;
            }

            public void setCmpyName(String cmpyName) {
                this.cmpyName = cmpyName;
            }

            public String getUserIdcard() {
                return userIdcard;
            }

            public void setUserIdcard(String userIdcard) {
                this.userIdcard = userIdcard;
            }

            public String getValidStartStr() {
                return validStartStr;
            }

            public void setValidStartStr(String validStartStr) {
                this.validStartStr = validStartStr;
            }

            public String getValidEndStr() {
                return validEndStr;
            }

            public void setValidEndStr(String validEndStr) {
                this.validEndStr = validEndStr;
            }
        }
    }
}
