package com.norvotor.mvp.bean;

/**
 * Common part of every response: code 1 means success and errMsg comes only with a failure.
 * Each subclass declares its own data (and msg, requestId where it has them).
 */
public class BaseBean {

    /**
     * An int that is 0 when never set, and 0 is not 1, so a response without a code reads as a
     * failure.
     */
    private int code;
    private String errMsg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getErrMsg() {
        return errMsg;
    }
}
