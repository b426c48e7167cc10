/*
 * Event object carrying one int code, set at construction, read with getCode.
 */
package com.norvotor.event;

public class SubmitIntoTwoEvent {

    private int code;

    public SubmitIntoTwoEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
