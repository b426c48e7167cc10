/* Stand-in for ArcGIS Runtime 10.x's ArcGISRuntime (not served): keeps the client id the app sets;
   the stand-in map has no licensing, so nothing else depends on it. */
package com.esri.android.runtime;

public class ArcGISRuntime {

    private static String clientId;

    private ArcGISRuntime() {
    }

    public static void setClientId(String id) {
        clientId = id;
    }
}
