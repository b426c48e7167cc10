/*
 * Models one page of a ship's declaration list: data holds the isLastPage flag and the rows, and
 * each row is read through getters only, filled by a parser writing the private fields.
 */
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

    /**
     * One page of rows; isLastPage tells whether more pages follow.
     */
    public static class DataBean {

        /**
         * A primitive, so a response without this key reads false, the same as saying more pages
         * follow.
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
         * One declaration of the ship; applyTime and finishTime are epoch milliseconds.
         */
        public static class ListBean {

            private String shipNameCn;
            private String sbxh;
            private String applyObject;
            private String xzxkxmMc;
            private String spzt;
            /**
             * Primitive longs: a missing time reads 0 rather than null, so an unset finishTime
             * cannot be told apart from the epoch value itself; test for 0 before formatting.
             */
            private long applyTime;
            private long finishTime;

            public String getShipNameCn() {
                return shipNameCn;
            }

            public String getSbxh() {
                return sbxh;
            }

            public String getApplyObject() {
                return applyObject;
            }

            public String getXzxkxmMc() {
                return xzxkxmMc;
            }

            public String getSpzt() {
                return spzt;
            }

            public long getApplyTime() {
                return applyTime;
            }

            public long getFinishTime() {
                return finishTime;
            }
        }
    }
}
