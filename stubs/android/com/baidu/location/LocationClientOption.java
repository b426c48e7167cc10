/* Stand-in for Baidu location SDK's LocationClientOption (not served): the settings the app gives a
   LocationClient. The stand-in client uses the coordinate type, the scan span (ms between fixes;
   0 = one fix) and whether GPS may be used; the other settings are taken and not used. */
package com.baidu.location;

public class LocationClientOption {

    public enum LocationMode {
        Hight_Accuracy
    }

    private String coorType;
    private int scanSpan;
    private boolean openGps;

    /**
     * Ignored here; the Baidu SDK picks its positioning sources by this mode.
     */
    public void setLocationMode(LocationMode locationMode) {
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setLocationNotify(boolean locationNotify) {
    }

    public void setIgnoreKillProcess(boolean ignoreKillProcess) {
    }

    public void SetIgnoreCacheException(boolean ignoreCacheException) {
    }

    public void setWifiCacheTimeOut(int wifiCacheTimeOut) {
    }

    public void setEnableSimulateGps(boolean enableSimulateGps) {
    }

    public void setIsNeedAddress(boolean isNeedAddress) {
    }

    String getCoorType() {
        return coorType;
    }

    int getScanSpan() {
        return scanSpan;
    }

    boolean isOpenGps() {
        return openGps;
    }
}
