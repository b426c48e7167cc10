package com.norvotor.mvp.bean;

import java.util.List;

/**
 * Paged tasks of one ship.
 */
public class BoardWatchReportBean extends BaseBean {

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
        private List<ListBean> list;

        public boolean isIsLastPage() {
            return isLastPage;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * One task of the ship; jhkssj and jhjssj (planned start and end) are epoch milliseconds.
         */
        public static class ListBean {

            private String shipNameCn;
            private String taskTitle;
            /**
             * This is 0 when the key is missing, which is the epoch itself rather than "no time".
             * An end minus start of 7200000 ms is two hours. PublicAnchBean uses the same names
             * for text times.
             */
            private long jhkssj;
            private long jhjssj;

            public String getShipNameCn() {
                return shipNameCn;
            }

            public String getTaskTitle() {
                return taskTitle;
            }

            public long getJhkssj() {
                return jhkssj;
            }

            public long getJhjssj() {
                return jhjssj;
            }
        }
    }
}
