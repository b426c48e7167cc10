package com.norvotor.mvp.bean;

import java.util.List;

/**
 * Dictionary list (channels, inbound or outbound report lines), also kept whole as JSON in the
 * preferences. dictCode is numeric text.
 */
public class ChannelListBean extends BaseBean {

    /**
     * Null when the response has no data.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * The list is stored whole as JSON, so renaming a field here makes lists saved earlier
         * read back with that field null.
         */
        private String dictCode;
        private String dictName;

        public String getDictCode() {
            return dictCode;
        }

        public void setDictCode(String dictCode) {
            this.dictCode = dictCode;
        }

        public String getDictName() {
            return dictName;
        }

        public void setDictName(String dictName) {
            this.dictName = dictName;
        }
    }
}
