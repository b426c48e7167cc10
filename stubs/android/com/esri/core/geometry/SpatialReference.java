/* Stand-in for ArcGIS Runtime 10.x's SpatialReference (not served): a coordinate system known by its
   well-known id (4326 WGS 84; 102113, 102100 and 3857 Web Mercator). One instance per id. */
package com.esri.core.geometry;

import java.util.HashMap;
import java.util.Map;

public class SpatialReference {

    private static final Map<Integer, SpatialReference> CREATED = new HashMap<>();

    private final int wkid;

    private SpatialReference(int wkid) {
        this.wkid = wkid;
    }

    public static synchronized SpatialReference create(int wkid) {
        SpatialReference sr = CREATED.get(wkid);
        if (sr == null) {
            sr = new SpatialReference(wkid);
            CREATED.put(wkid, sr);
        }
        return sr;
    }

    public int getID() {
        return wkid;
    }

    @Override
    public String toString() {
        return "SpatialReference(" + wkid + ")";
    }
}
