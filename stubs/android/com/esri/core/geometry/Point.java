/* Stand-in for ArcGIS Runtime 10.x's Point (not served): x/y in the units of its spatial reference
   (degrees of longitude/latitude for 4326, metres for Web Mercator, pixels for screen points). */
package com.esri.core.geometry;

public class Point extends Geometry {

    /**
     * Fixed once built, unlike ArcGIS Point, which has setters.
     */
    private final double x;
    private final double y;

    public Point(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    @Override
    public String toString() {
        return "Point(" + x + ", " + y + ")";
    }
}
