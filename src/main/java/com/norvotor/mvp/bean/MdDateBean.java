package com.norvotor.mvp.bean;

import java.util.List;

/**
 * Anchoring rule read for the time-range label: dictName of the first entry.
 */
public class MdDateBean extends BaseBean {

    /**
     * Only the first entry is read. Check for null or an empty list before get(0).
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String dictName;

        public String getDictName() {
            return dictName;
        }
    }
}
