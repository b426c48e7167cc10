package com.norvotor.mvp.bean;

import java.util.List;

/**
 * Paged declarations of one ship.
 */
public class BoardCheckBean extends BaseBean {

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
         * One declaration of the ship; applyTime and finishTime are epoch milliseconds.
         */
        public static class ListBean {

            private String shipNameCn;
            private String sbxh;
            private String applyObject;
            private String xzxkxmMc;
            private String spzt;
            private long applyTime;
            private long finishTime;

            public String getShipNameCn() {
                return shipNameCn;
            }

            public void setShipNameCn(String shipNameCn) {
                this.shipNameCn = shipNameCn;
            }

            public String getSbxh() {
                return sbxh;
            }

            public void setSbxh(String sbxh) {
                this.sbxh = sbxh;
            }

            public String getApplyObject() {
                return applyObject;
            }

            public void setApplyObject(String applyObject) {
                this.applyObject = applyObject;
            }

            public String getXzxkxmMc() {
                return xzxkxmMc;
            }

            public void setXzxkxmMc(String xzxkxmMc) {
                this.xzxkxmMc = xzxkxmMc;
            }

            public String getSpzt() {
                return spzt;
            }

            public void setSpzt(String spzt) {
                this.spzt = spzt;
            }

            public long getApplyTime() {
                return applyTime;
            }

            public void setApplyTime(long applyTime) {
                this.applyTime = applyTime;
            }

            public long getFinishTime() {
                return finishTime;
            }

            public void setFinishTime(long finishTime) {
                this.finishTime = finishTime;
            }
        }
    }
}
