/* Stand-in for ArcGIS Runtime 10.x's Layer (not served): something a MapView shows. The stand-in map
   projects nothing, so a layer's spatial reference is taken and not kept. */
package com.esri.android.map;

import com.esri.core.geometry.SpatialReference;

public abstract class Layer {

    /** The map this layer was added to, set by MapView#addLayer. */
    MapView mapView;

    /** For subclasses: the coordinate system of the layer's data. */
    protected void setDefaultSpatialReference(SpatialReference spatialReference) {
    }

    /** Asks the map to draw again; safe from any thread. */
    void refresh() {
        if (mapView != null) {
            mapView.postInvalidate();
        }
    }
}
