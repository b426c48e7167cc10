/*
 * Event object carrying one int code, set at construction, read with getCode.
 */
package com.norvotor.event;

public class ReportRequestEvent {

    private int code;

    public ReportRequestEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
