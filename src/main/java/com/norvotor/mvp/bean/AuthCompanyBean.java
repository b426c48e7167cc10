/*
 * Models a response whose data is the company list itself, with no paging wrapper; each row holds
 * only a name.
 */
package com.norvotor.mvp.bean;

import java.util.List;

/**
 * Companies that authorised the user.
 */
public class AuthCompanyBean extends BaseBean {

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
