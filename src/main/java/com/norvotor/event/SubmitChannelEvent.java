/*
 * Event object carrying one int code, set at construction, read with getCode.
 */
package com.norvotor.event;

public class SubmitChannelEvent {

    private int code;

    public SubmitChannelEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
