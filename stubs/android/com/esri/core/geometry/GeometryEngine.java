/* Stand-in for ArcGIS Runtime 10.x's GeometryEngine (not served): projects points between WGS 84
   (4326) and Web Mercator (102113, 102100, 3857) with the spherical Mercator formulas
   (sphere radius 6378137 m, latitude clamped to +/-85.0511287798 degrees). */
package com.esri.core.geometry;

public class GeometryEngine {

    private static final double RADIUS = 6378137.0;
    private static final double MAX_LAT = 85.0511287798;

    private GeometryEngine() {
    }

    /**
     * Returns the geometry in the output reference: a new Point for 4326 <-> Web Mercator, the
     * geometry itself when both references are the same system. Other pairs are not supported.
     */
    public static Geometry project(Geometry geometry, SpatialReference in, SpatialReference out) {
        if (geometry == null || in == null || out == null) {
            throw new IllegalArgumentException("geometry and both spatial references are required");
        }
        boolean inMercator = isWebMercator(in);
        boolean outMercator = isWebMercator(out);
        if (in.getID() == out.getID() || (inMercator && outMercator)) {
            return geometry;
        }
        // This stub refuses lines and polygons; ArcGIS GeometryEngine projects any geometry type.
        if (!(geometry instanceof Point)) {
            throw new IllegalArgumentException("only points are projected");
        }
        Point p = (Point) geometry;
        if (in.getID() == 4326 && outMercator) {
            double lat = Math.max(-MAX_LAT, Math.min(MAX_LAT, p.getY()));
            double x = RADIUS * Math.toRadians(p.getX());
            double y = RADIUS * Math.log(Math.tan(Math.PI / 4 + Math.toRadians(lat) / 2));
            return new Point(x, y);
        }
        if (inMercator && out.getID() == 4326) {
            double lon = Math.toDegrees(p.getX() / RADIUS);
            double lat = Math.toDegrees(2 * Math.atan(Math.exp(p.getY() / RADIUS)) - Math.PI / 2);
            return new Point(lon, lat);
        }
        throw new IllegalArgumentException("no projection from " + in.getID() + " to " + out.getID());
    }

    private static boolean isWebMercator(SpatialReference sr) {
        int id = sr.getID();
        return id == 102113 || id == 102100 || id == 3857;
    }
}
