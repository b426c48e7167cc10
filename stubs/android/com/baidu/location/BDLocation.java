/* Stand-in for Baidu location SDK's BDLocation (not served): one fix handed to a location listener.
   Latitude and longitude are Double.MIN_VALUE when there is no fix. */
package com.baidu.location;

public class BDLocation {

    private double latitude = Double.MIN_VALUE;
    private double longitude = Double.MIN_VALUE;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
