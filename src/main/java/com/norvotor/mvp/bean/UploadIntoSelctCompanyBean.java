/*
 * Holds the company rows offered for an application. Gson fills the list, and each row exposes
 * only the company name.
 */
package com.norvotor.mvp.bean;

import java.util.List;

/**
 * Companies the user may apply for.
 */
public class UploadIntoSelctCompanyBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String cmpyName;

        public String getCmpyName() {
            return cmpyName;
        }
    }
}
