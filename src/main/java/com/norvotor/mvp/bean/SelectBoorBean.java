package com.norvotor.mvp.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Wharves (and other lookup items by type). codeX is the item's JSON "code"; orgCode
 * names the port office (070100 Ningbo, 070300 Zhoushan).
 */
public class SelectBoorBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Only the annotation binds the JSON key, so the Java name can change freely while the key
         * stays code.
         */
        @SerializedName("code")
        private String codeX;
        private String itemNameCn;
        private String orgCode;

        public String getCodeX() {
            return codeX;
        }

        public String getItemNameCn() {
            return itemNameCn;
        }

        public String getOrgCode() {
            return orgCode;
        }
    }
}
