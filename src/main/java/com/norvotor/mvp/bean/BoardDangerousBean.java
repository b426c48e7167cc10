/*
 * Models one page of a ship's dangerous goods declarations: data holds the isLastPage flag and the
 * rows, each row a set of text fields with no setters, filled by a parser writing the private
 * fields.
 */
package com.norvotor.mvp.bean;

import java.util.List;

/**
 * Paged dangerous goods declarations of one ship.
 */
public class BoardDangerousBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * One page of rows; isLastPage tells whether more pages follow.
     */
    public static class DataBean {

        /**
         * As a primitive it reads false whenever the key is missing, which callers see as more
         * pages following.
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
         * One dangerous goods declaration of the ship.
         */
        public static class ListBean {

            private String shipNameCn;
            private String goodsNameCn;
            /**
             * Text, not a number; summing weights means parsing each value, and a blank one throws
             * NumberFormatException.
             */
            private String totalWeight;
            private String destinationPort;
            private String departurePort;
            private String goodsId;
            /**
             * Kept as a string, so compare it with equals; a missing key leaves null.
             */
            private String declareStatus;

            public String getShipNameCn() {
                return shipNameCn;
            }

            public String getGoodsNameCn() {
                return goodsNameCn;
            }

            public String getTotalWeight() {
                return totalWeight;
            }

            public String getDestinationPort() {
                return destinationPort;
            }

            public String getDeparturePort() {
                return departurePort;
            }

            public String getGoodsId() {
                return goodsId;
            }

            public String getDeclareStatus() {
                return declareStatus;
            }
        }
    }
}
