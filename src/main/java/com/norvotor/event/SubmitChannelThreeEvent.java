/*
 * Event object carrying one int code, set at construction, read with getCode.
 */
package com.norvotor.event;

public class SubmitChannelThreeEvent {

    private int code;

    public SubmitChannelThreeEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
