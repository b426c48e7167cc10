/*
 * Response wrapper for one page of reports: DataBean holds the rows and the page flag. Each
 * ListBean row carries the apply number, status, ship, times, berth dependence, pilots and wharf
 * as strings, with getters only.
 */
package com.norvotor.mvp.bean;

import java.util.List;

/**
 * One page of a report list. Rows: sqdh = apply number, spjd / spjdValue = status code /
 * text, cbmc = ship name, sqsj = applied at, jhsj = planned time, pzsj / pzjssj = approved
 * start / end.
 */
public class ReportMangerBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Null for a response without rows; the getter returns the stored list directly.
         */
        private List<ListBean> list;
        /**
         * False by default, so a missing flag reads as more pages following.
         */
        private boolean isLastPage;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Doubled getter name from the boolean field isLastPage under JavaBeans naming.
         */
        public boolean isIsLastPage() {
            return isLastPage;
        }

        public static class ListBean {

            private String id;
            private String sqdh;
            /**
             * spjd is the code and spjdValue the readable text; they are separate strings, and
             * nothing here keeps them consistent.
             */
            private String spjd;
            private String spjdValue;
            private String applyObject;
            private String cbmc;
            private String sqsj;
            /**
             * All times are plain strings, so any comparison or reformatting needs parsing by the
             * caller.
             */
            private String jhsj;
            private String pzsj;
            private String pzjssj;
            private String dependBerthTime;
            private String pilots;
            private String wharfName;
            private String whetherAgainApply;

            public String getId() {
                return id;
            }

            public String getSqdh() {
                return sqdh;
            }

            public String getSpjd() {
                return spjd;
            }

            public String getSpjdValue() {
                return spjdValue;
            }

            public String getApplyObject() {
                return applyObject;
            }

            public String getCbmc() {
                return cbmc;
            }

            public String getSqsj() {
                return sqsj;
            }

            public String getJhsj() {
                return jhsj;
            }

            public String getPzsj() {
                return pzsj;
            }

            public String getPzjssj() {
                return pzjssj;
            }

            public String getDependBerthTime() {
                return dependBerthTime;
            }

            public String getPilots() {
                return pilots;
            }

            public String getWharfName() {
                return wharfName;
            }

            public String getWhetherAgainApply() {
                return whetherAgainApply;
            }
        }
    }
}
