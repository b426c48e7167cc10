/*
 * Holds one mutable boolean, isAlready, which the constructor sets and setAlready can change;
 * there is nothing else.
 */
package com.norvotor.event;

public class LookAncReportEvent {

    private boolean isAlready;

    public LookAncReportEvent(boolean isAlready) {
        this.isAlready = isAlready;
    }

    public boolean isAlready() {
        return isAlready;
    }

    public void setAlready(boolean already) {
        isAlready = already;
    }
}
