package com.norvotor.utils;

/**
 * Coordinates from GCJ-02 (the offset system Chinese location services report) back to WGS 84
 * (GPS, what the chart and the ship positions use). Points outside China are not offset and are
 * returned unchanged.
 */
public class GpsTransform {

    private static final double PI = 3.1415926535897932384626;
    /**
     * Semi-major axis and eccentricity squared of the Krasovsky 1940 ellipsoid GCJ-02 is based on.
     */
    private static final double A = 6378245.0;
    private static final double EE = 0.00669342162296594323;

    /**
     * @return {latitude, longitude} in WGS 84
     */
    public static double[] gcj02_To_Gps84(double lat, double lon) {
        // Points outside the rectangle below are returned unchanged.
        if (outOfChina(lat, lon)) {
            return new double[]{lat, lon};
        }
        // One step back: the offset at the GCJ-02 point is close to the offset at the WGS 84 one.
        double[] gcj = gps84_To_Gcj02(lat, lon);
        // If forward is g = w + d(w), then w ≈ g - d(g) = 2g - forward(g). This is a single step
        // and is not iterated, so the error is how much the offset differs between the two points.
        return new double[]{lat * 2 - gcj[0], lon * 2 - gcj[1]};
    }

    private static double[] gps84_To_Gcj02(double lat, double lon) {
        // The offset polynomials take coordinates relative to 105°E, 35°N.
        double dLat = transformLat(lon - 105.0, lat - 35.0);
        double dLon = transformLon(lon - 105.0, lat - 35.0);
        double radLat = lat / 180.0 * PI;
        double magic = Math.sin(radLat);
        magic = 1 - EE * magic * magic;
        double sqrtMagic = Math.sqrt(magic);
        // Metres to degrees. Latitude uses the meridian radius a(1-e²)/(1-e²sin²φ)^1.5; longitude
        // uses the prime vertical radius a/√(1-e²sin²φ) times cosφ.
        dLat = (dLat * 180.0) / ((A * (1 - EE)) / (magic * sqrtMagic) * PI);
        dLon = (dLon * 180.0) / (A / sqrtMagic * Math.cos(radLat) * PI);
        return new double[]{lat + dLat, lon + dLon};
    }

    /**
     * This is a bounding rectangle, not a border, so every point inside it is shifted.
     */
    private static boolean outOfChina(double lat, double lon) {
        return lon < 72.004 || lon > 137.8347 || lat < 0.8293 || lat > 55.8271;
    }

    private static double transformLat(double x, double y) {
        double ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * PI) + 20.0 * Math.sin(2.0 * x * PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(y * PI) + 40.0 * Math.sin(y / 3.0 * PI)) * 2.0 / 3.0;
        ret += (160.0 * Math.sin(y / 12.0 * PI) + 320 * Math.sin(y * PI / 30.0)) * 2.0 / 3.0;
        return ret;
    }

    private static double transformLon(double x, double y) {
        double ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * PI) + 20.0 * Math.sin(2.0 * x * PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(x * PI) + 40.0 * Math.sin(x / 3.0 * PI)) * 2.0 / 3.0;
        ret += (150.0 * Math.sin(x / 12.0 * PI) + 300.0 * Math.sin(x / 30.0 * PI)) * 2.0 / 3.0;
        return ret;
    }
}
