package com.norvotor.mvp.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Paged search result over domestic ships.
 */
public class SearchBoardBean extends BaseBean {

    /**
     * Null when the reply carries no data key, since Gson leaves missing fields at their defaults.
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
         * Gson matches the JSON key to the field name, so this field must stay isLastPage even
         * though the getter reads isIsLastPage.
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

            public String getShipNameEn() {
                return shipNameEn;
            }

            /**
             * The only setter in the row; every other field keeps the value Gson read.
             */
            public void setShipNameEn(String shipNameEn) {
                this.shipNameEn = shipNameEn;
            }

            public String getShipFirstregNo() {
                return shipFirstregNo;
            }

            public String getShipRegNo() {
                return shipRegNo;
            }
        }
    }
}
