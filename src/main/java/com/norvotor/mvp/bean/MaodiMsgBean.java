/*
 * Response listing the anchor positions of one anchorage. Each DataBean pairs the limits and
 * booked slots sent with the response with two local flags for laying out and picking grid cells.
 */
package com.norvotor.mvp.bean;

import java.util.List;

/**
 * Anchor positions of one anchorage. Limits are numeric text; spendTime lists the slots
 * already booked (epoch ms). empty marks a filler cell of the grid, select the pick.
 */
public class MaodiMsgBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private boolean empty;
        /**
         * setSelect changes only this row; nothing here clears select on the other rows.
         */
        private boolean select;
        private String id;
        private String name;
        private String isRisk;
        private String tonnageMin;
        private String tonnageMax;
        private String maxDraft;
        private String minShipLen;
        private String maxShipLen;
        /**
         * Null if the response omits it, or possibly empty; callers should handle both.
         */
        private List<SpendTimeBean> spendTime;

        /**
         * The only declared constructor, so no implicit no-arg one exists; new DataBean(true)
         * makes a filler cell with every other field null and select false.
         */
        public DataBean(boolean empty) {
            this.empty = empty;
        }

        public boolean isEmpty() {
            return empty;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getIsRisk() {
            return isRisk;
        }

        public String getTonnageMin() {
            return tonnageMin;
        }

        public String getTonnageMax() {
            return tonnageMax;
        }

        public String getMaxDraft() {
            return maxDraft;
        }

        public String getMinShipLen() {
            return minShipLen;
        }

        public String getMaxShipLen() {
            return maxShipLen;
        }

        public List<SpendTimeBean> getSpendTime() {
            return spendTime;
        }

        public static class SpendTimeBean {

            /**
             * Epoch milliseconds held as longs; a slot whose timeEnd exceeds timeStart by
             * 3,600,000 spans one hour.
             */
            private long timeStart;
            private long timeEnd;

            public long getTimeStart() {
                return timeStart;
            }

            public long getTimeEnd() {
                return timeEnd;
            }
        }
    }
}
