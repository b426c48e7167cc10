/*
 * Wraps one boolean, isAlready, which is given to the constructor and can be read or replaced
 * through its accessors.
 */
package com.norvotor.event;

public class LookIntoReportEvent {

    private boolean isAlready;

    public LookIntoReportEvent(boolean isAlready) {
        this.isAlready = isAlready;
    }

    public boolean isAlready() {
        return isAlready;
    }

    public void setAlready(boolean already) {
        isAlready = already;
    }
}
