package com.norvotor.mvp.bean;

import java.util.List;

/**
 * Paged result of the ID-card search.
 */
public class SearchBean extends BaseBean {

    /**
     * Null when the response carries no data object, so check it before reading the page.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * One page of rows; isLastPage tells whether more pages follow.
     */
    public static class DataBean {

        /**
         * A missing key leaves this false, which reads as more pages to come.
         */
        private boolean isLastPage;
        /**
         * Null, not an empty list, when the search finds no list.
         */
        private List<ListBean> list;

        public boolean isIsLastPage() {
            return isLastPage;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * One person found by ID card.
         */
        public static class ListBean {

            private String userId;
            private String username;
            private String idCard;
            private String mobile;

            public String getUserId() {
                return userId;
            }

            public String getUsername() {
                return username;
            }

            public String getIdCard() {
                return idCard;
            }

            public String getMobile() {
                return mobile;
            }
        }
    }
}
