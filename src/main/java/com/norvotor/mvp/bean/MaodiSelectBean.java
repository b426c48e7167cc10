package com.norvotor.mvp.bean;

import java.util.List;

/**
 * Anchorage choices for the plan filter: code and name of each anchorage.
 */
public class MaodiSelectBean extends BaseBean {

    /**
     * Null when the response has no data, so guard it before listing the anchorages.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String dictCode;
        private String dictName;

        public String getDictCode() {
            return dictCode;
        }

        public String getDictName() {
            return dictName;
        }
    }
}
