/*
 * Response wrapper for one page of a ship's inspection list: data holds a DataBean whose list
 * carries the ListBean rows and whose isLastPage flag stops paging.
 */
package com.norvotor.mvp.bean;

import java.util.List;

/**
 * Paged inspections of one ship.
 */
public class BoardNowCheckBean extends BaseBean {

    /**
     * No setter or constructor assigns this field, so it is filled from outside the class's own
     * methods and reads null for a response without data.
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
         * A primitive boolean defaults to false, so a page that omits this flag reads as "more
         * pages follow".
         */
        private boolean isLastPage;
        private List<ListBean> list;

        /**
         * The doubled name comes from JavaBeans naming applied to a boolean field that is itself
         * called isLastPage.
         */
        public boolean isIsLastPage() {
            return isLastPage;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * One inspection of the ship; all text.
         */
        public static class ListBean {

            private String objName;
            private String hsjgName;
            private String userName;
            private String checkTimeEnd;
            private String endLocation;
            private String retentionFlag;

            public String getObjName() {
                return objName;
            }

            public String getHsjgName() {
                return hsjgName;
            }

            public String getUserName() {
                return userName;
            }

            public String getCheckTimeEnd() {
                return checkTimeEnd;
            }

            public String getEndLocation() {
                return endLocation;
            }

            public String getRetentionFlag() {
                return retentionFlag;
            }
        }
    }
}
