/*
 * Response carrying the deadweight-class dictionary as a plain list of code and name pairs, with
 * no paging.
 */
package com.norvotor.mvp.bean;

import java.util.List;

/**
 * Deadweight classes (DWT_TYPE dictionary): dictName shown, dictCode sent.
 */
public class DwtTypeList extends BaseBean {

    /**
     * Null when the response has no data; no setter fills it.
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
