/*
 * Event object carrying one int code, set at construction, read with getCode.
 */
package com.norvotor.event;

public class SubmitOutEvent {

    private int code;

    public SubmitOutEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
