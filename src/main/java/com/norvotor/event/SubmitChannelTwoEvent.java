/*
 * Event object carrying one int code, set at construction, read with getCode.
 */
package com.norvotor.event;

public class SubmitChannelTwoEvent {

    private int code;

    public SubmitChannelTwoEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
