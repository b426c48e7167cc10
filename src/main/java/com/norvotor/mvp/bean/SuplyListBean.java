/*
 * Models the paged authorisation list as Gson fills it. The top-level data object holds the
 * last-page flag and the rows. Each row keeps the authorised person, the company, the ID card and
 * the validity period as plain strings.
 */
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

    /**
     * One page of rows; isLastPage tells whether more pages follow.
     */
    public static class DataBean {

        /**
         * Gson binds the JSON key isLastPage to this field by the field's own name, not through
         * the getter isIsLastPage. A missing key leaves the field false.
         */
        private boolean isLastPage;
        private List<ListBean> list;

        public boolean isIsLastPage() {
            return isLastPage;
        }

        public List<ListBean> getList() {
            return list;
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
            /**
             * Kept as text. In the yyyy-MM-dd form, string order equals date order, so compareTo
             * gives the right answer only while that format holds.
             */
            private String validStartStr;
            private String validEndStr;

            public String getAuthId() {
                return authId;
            }

            public String getUserId() {
                return userId;
            }

            public String getUserName() {
                return userName;
            }

            public String getCmpyName() {
                return cmpyName;
            }

            public String getUserIdcard() {
                return userIdcard;
            }

            public String getValidStartStr() {
                return validStartStr;
            }

            public String getValidEndStr() {
                return validEndStr;
            }
        }
    }
}
