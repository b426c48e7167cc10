/*
 * One boolean field, isAlready, is set in the constructor, read by isAlready and overwritten by
 * setAlready.
 */
package com.norvotor.event;

public class RegisterComPanyEvent {

    private boolean isAlready;

    public RegisterComPanyEvent(boolean isAlready) {
        this.isAlready = isAlready;
    }

    public boolean isAlready() {
        return isAlready;
    }

    public void setAlready(boolean already) {
        isAlready = already;
    }
}
