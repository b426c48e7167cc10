/*
 * Carries the berth rows returned for one wharf. Gson fills the list, and each row pairs a berth
 * id with the name that is shown.
 */
package com.norvotor.mvp.bean;

import java.util.List;

/**
 * Berths of one wharf.
 */
public class SelectBwBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String berthId;
        private String berthName;

        public String getBerthId() {
            return berthId;
        }

        public String getBerthName() {
            return berthName;
        }
    }
}
