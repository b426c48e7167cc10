/* Stand-in for ArcGIS Runtime 10.x's OnZoomListener (not served): called by the stand-in MapView before
   and after each pinch step with the pinch centre on screen and the step's zoom factor (>1 zooms in). */
package com.esri.android.map.event;

public interface OnZoomListener {

    void preAction(float pivotX, float pivotY, double factor);

    void postAction(float pivotX, float pivotY, double factor);
}
