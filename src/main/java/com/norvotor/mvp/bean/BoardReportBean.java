package com.norvotor.mvp.bean;

import java.util.List;

/**
 * Paged report records of one ship.
 */
public class BoardReportBean extends BaseBean {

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
         * One report record of the ship; the times are already text.
         */
        public static class ListBean {

            private String shipNameCn;
            private String shipNameEn;
            private String enterPortTimeValue;
            private String outPortTimeValue;
            private String channelUserTime;
            private String anchTime;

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

            public String getEnterPortTimeValue() {
                return enterPortTimeValue;
            }

            public void setEnterPortTimeValue(String enterPortTimeValue) {
                this.enterPortTimeValue = enterPortTimeValue;
            }

            public String getOutPortTimeValue() {
                return outPortTimeValue;
            }

            public void setOutPortTimeValue(String outPortTimeValue) {
                this.outPortTimeValue = outPortTimeValue;
            }

            public String getChannelUserTime() {
                return channelUserTime;
            }

            public void setChannelUserTime(String channelUserTime) {
                this.channelUserTime = channelUserTime;
            }

            public String getAnchTime() {
                return anchTime;
            }

            public void setAnchTime(String anchTime) {
                this.anchTime = anchTime;
            }
        }
    }
}
