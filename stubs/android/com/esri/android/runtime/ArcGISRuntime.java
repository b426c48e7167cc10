/* Stand-in for ArcGIS Runtime 10.x's ArcGISRuntime (not served): takes the client id the app sets;
   the stand-in map has no licensing, so it is not used. */
package com.esri.android.runtime;

public class ArcGISRuntime {

    private ArcGISRuntime() {
    }

    public static void setClientId(String id) {
    }
}
