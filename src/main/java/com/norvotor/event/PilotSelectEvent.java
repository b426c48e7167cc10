/*
 * Event object carrying one int code, set at construction, read with getCode.
 */
package com.norvotor.event;

public class PilotSelectEvent {

    private int code;

    public PilotSelectEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
