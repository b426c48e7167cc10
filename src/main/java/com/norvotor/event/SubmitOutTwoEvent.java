/*
 * Carries one integer code, set at construction and read back through getCode.
 */
package com.norvotor.event;

public class SubmitOutTwoEvent {

    private int code;

    public SubmitOutTwoEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
