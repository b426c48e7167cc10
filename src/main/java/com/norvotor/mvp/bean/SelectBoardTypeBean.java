package com.norvotor.mvp.bean;

import java.util.List;

/**
 * Dictionary entries (ship types, ports of registry, nationalities): KEY is the code and VALUE
 * the text shown.
 */
public class SelectBoardTypeBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Gson uses the field name as the JSON key, so KEY and VALUE must keep this upper case to
         * match the reply.
         */
        private String KEY;
        private String VALUE;

        public String getKEY() {
            return KEY;
        }

        public String getVALUE() {
            return VALUE;
        }
    }
}
