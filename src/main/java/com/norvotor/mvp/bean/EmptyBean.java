package com.norvotor.mvp.bean;

/**
 * Response whose data is a single value read as text (a message, "true", "0"/"1"), or null.
 */
public class EmptyBean extends BaseBean {

    /**
     * May be null, so compare as "true".equals(data) rather than calling a method on data.
     */
    private String data;

    public String getData() {
        return data;
    }
}
