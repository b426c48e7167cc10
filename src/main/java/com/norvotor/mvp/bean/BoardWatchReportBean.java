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
         * One task of the ship; jhkssj and jhjssj (planned start and end) are epoch milliseconds.
         */
        public static class ListBean {

            private String shipNameCn;
            private String taskTitle;
            private long jhkssj;
            private long jhjssj;

            public String getShipNameCn() {
                return shipNameCn;
            }

            public void setShipNameCn(String shipNameCn) {
                this.shipNameCn = shipNameCn;
            }

            public String getTaskTitle() {
                return taskTitle;
            }

            public void setTaskTitle(String taskTitle) {
                this.taskTitle = taskTitle;
            }

            public long getJhkssj() {
                return jhkssj;
            }

            public void setJhkssj(long jhkssj) {
                this.jhkssj = jhkssj;
            }

            public long getJhjssj() {
                return jhjssj;
            }

            public void setJhjssj(long jhjssj) {
                this.jhjssj = jhjssj;
            }
        }
    }
}
