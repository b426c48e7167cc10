package com.norvotor.mvp.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Paged search result over domestic ships.
 */
public class SearchBoardBean extends BaseBean {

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
         * One domestic ship. The forms load its details by shipRegNo, and only when shipFirstregNo is set.
         */
        public static class ListBean implements Serializable {

            private String shipNameCn;
            private String shipNameEn;
            private String shipFirstregNo;
            private String shipRegNo;

            public String getShipNameCn() {
                return shipNameCn;
            }

            public void setShipNameCn(String shipNameCn) {
                this.shipNameCn = shipNameCn;
            }

            public String getShipNameEn() {
                return shipNameEn;
            }

            public void setShipNameEn(String shipNameEn) {
                this.shipNameEn = shipNameEn;
            }

            public String getShipFirstregNo() {
                return shipFirstregNo;
            }

            public void setShipFirstregNo(String shipFirstregNo) {
                this.shipFirstregNo = shipFirstregNo;
            }

            public String getShipRegNo() {
                return shipRegNo;
            }

            public void setShipRegNo(String shipRegNo) {
                this.shipRegNo = shipRegNo;
            }
        }
    }
}
