/*
 * Response wrapper for one page of a ship's report records: DataBean nests the page flag and the
 * rows, and each ListBean row holds the ship's two names and its port and anchoring times as
 * strings.
 */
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

    /**
     * One page of rows; isLastPage tells whether more pages follow.
     */
    public static class DataBean {

        /**
         * Defaults to false when the flag is absent, which reads as another page remaining.
         */
        private boolean isLastPage;
        /**
         * Null when the page carries no list; the getter hands back the stored list itself, not a
         * copy.
         */
        private List<ListBean> list;

        /**
         * The doubled getter name follows from a boolean field named isLastPage under JavaBeans
         * naming.
         */
        public boolean isIsLastPage() {
            return isLastPage;
        }

        public List<ListBean> getList() {
            return list;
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

            public String getShipNameEn() {
                return shipNameEn;
            }

            public String getEnterPortTimeValue() {
                return enterPortTimeValue;
            }

            public String getOutPortTimeValue() {
                return outPortTimeValue;
            }

            public String getChannelUserTime() {
                return channelUserTime;
            }

            public String getAnchTime() {
                return anchTime;
            }
        }
    }
}
