/*
 * A single-flag holder: isAlready is passed in at construction and can be replaced later through
 * setAlready.
 */
package com.norvotor.event;

public class LookChannelReportEvent {

    private boolean isAlready;

    public LookChannelReportEvent(boolean isAlready) {
        this.isAlready = isAlready;
    }

    public boolean isAlready() {
        return isAlready;
    }

    public void setAlready(boolean already) {
        isAlready = already;
    }
}
