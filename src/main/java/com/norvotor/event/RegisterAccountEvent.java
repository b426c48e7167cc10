/*
 * Holds a single isAlready boolean that is supplied when the object is built and can be changed
 * afterwards with setAlready; it has no other fields.
 */
package com.norvotor.event;

/**
 * 注册账号
 */

public class RegisterAccountEvent {

    private boolean isAlready;

    public RegisterAccountEvent(boolean isAlready) {
        this.isAlready = isAlready;
    }

    public boolean isAlready() {
        return isAlready;
    }

    public void setAlready(boolean already) {
        isAlready = already;
    }
}
