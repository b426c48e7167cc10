/*
 * Event object carrying one int code, set at construction, read with getCode.
 */
package com.norvotor.event;

public class SubmitIntoEvent {

    private int code;

    public SubmitIntoEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
