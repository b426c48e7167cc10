/*
 * Carries one integer code, set at construction and read back through getCode.
 */
package com.norvotor.event;

public class UploadIntoSearchEvent {

    private int code;

    public UploadIntoSearchEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
