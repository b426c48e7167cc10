package com.norvotor.mvp.bean;

import java.util.List;

/**
 * Anchoring rule: dictName is the margin in minutes kept around each booked stay.
 */
public class SelectAncDataBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Kept as a String; the number of minutes must be parsed from it before use.
         */
        private String dictName;

        public String getDictName() {
            return dictName;
        }
    }
}
