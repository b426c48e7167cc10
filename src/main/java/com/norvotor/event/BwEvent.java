/*
 * Event object carrying one int code, set at construction, read with getCode.
 */
package com.norvotor.event;

public class BwEvent {

    private int code;

    public BwEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
