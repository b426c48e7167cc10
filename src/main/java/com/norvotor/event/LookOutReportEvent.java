/*
 * Carries only the isAlready boolean, which stays as constructed unless setAlready later
 * overwrites it.
 */
package com.norvotor.event;

public class LookOutReportEvent {

    private boolean isAlready;

    public LookOutReportEvent(boolean isAlready) {
        this.isAlready = isAlready;
    }

    public boolean isAlready() {
        return isAlready;
    }

    public void setAlready(boolean already) {
        isAlready = already;
    }
}
