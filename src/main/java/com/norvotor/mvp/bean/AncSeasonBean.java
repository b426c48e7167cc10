package com.norvotor.mvp.bean;

import java.util.List;

/**
 * Anchoring reasons (RULE list): dictCode is the reason shown and sent, dictName the
 * hours allowed for it. select is the picker's own state, not sent by the server.
 */
public class AncSeasonBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String dictCode;
        /**
         * The allowed hours come as text, so callers parse them before any arithmetic.
         */
        private String dictName;
        /**
         * Starts false on every row; only the picker changes it.
         */
        private boolean select;

        public String getDictCode() {
            return dictCode;
        }

        public String getDictName() {
            return dictName;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
