package com.norvotor.mvp.bean;

import java.util.List;

/**
 * Paged list of navigation advice.
 */
public class AdviceBean extends BaseBean {

    /**
     * There are no setters; a field absent from the response stays null, and isLastPage stays
     * false.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * One page of rows; isLastPage tells whether more pages follow.
     */
    public static class DataBean {

        private boolean isLastPage;
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * One advice entry.
         */
        public static class ListBean {

            private String title;

            public String getTitle() {
                return title;
            }
        }
    }
}
