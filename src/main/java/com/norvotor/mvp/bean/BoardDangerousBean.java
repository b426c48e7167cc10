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
         * One dangerous goods declaration of the ship.
         */
        public static class ListBean {

            private String shipNameCn;
            private String goodsNameCn;
            private String totalWeight;
            private String destinationPort;
            private String departurePort;
            private String goodsId;
            private String declareStatus;

            public String getShipNameCn() {
                return shipNameCn;
            }

            public void setShipNameCn(String shipNameCn) {
                this.shipNameCn = shipNameCn;
            }

            public String getGoodsNameCn() {
                return goodsNameCn;
            }

            public void setGoodsNameCn(String goodsNameCn) {
                this.goodsNameCn = goodsNameCn;
            }

            public String getTotalWeight() {
                return totalWeight;
            }

            public void setTotalWeight(String totalWeight) {
                this.totalWeight = totalWeight;
            }

            public String getDestinationPort() {
                return destinationPort;
            }

            public void setDestinationPort(String destinationPort) {
                this.destinationPort = destinationPort;
            }

            public String getDeparturePort() {
                return departurePort;
            }

            public void setDeparturePort(String departurePort) {
                this.departurePort = departurePort;
            }

            public String getGoodsId() {
                return goodsId;
            }

            public void setGoodsId(String goodsId) {
                this.goodsId = goodsId;
            }

            public String getDeclareStatus() {
                return declareStatus;
            }

            public void setDeclareStatus(String declareStatus) {
                this.declareStatus = declareStatus;
            }
        }
    }
}
