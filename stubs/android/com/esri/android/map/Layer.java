/* Stand-in for ArcGIS Runtime 10.x's Layer (not served): something a MapView shows. A layer may carry
   a spatial reference; the map takes the first one its layers give (see MapView#getSpatialReference). */
package com.esri.android.map;

import com.esri.core.geometry.SpatialReference;

public abstract class Layer {

    /** The map this layer was added to, set by MapView#addLayer. */
    MapView mapView;

    private SpatialReference spatialReference;

    public SpatialReference getSpatialReference() {
        return spatialReference;
    }

    /** For subclasses: the coordinate system of the layer's data. */
    protected void setDefaultSpatialReference(SpatialReference spatialReference) {
        this.spatialReference = spatialReference;
    }

    /** Asks the map to draw again; safe from any thread. */
    void refresh() {
        if (mapView != null) {
            mapView.postInvalidate();
        }
    }
}
