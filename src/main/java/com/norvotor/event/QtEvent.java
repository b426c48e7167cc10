/*
 * Event object carrying an int code and a String payload, both set at construction and read
 * through getters.
 */
package com.norvotor.event;

public class QtEvent {

    private int code;
    private String data;

    public QtEvent(int code, String data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public String getData() {
        return data;
    }
}
