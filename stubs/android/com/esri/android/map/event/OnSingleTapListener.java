/* Stand-in for ArcGIS Runtime 10.x's OnSingleTapListener (not served): called by the stand-in MapView
   with the screen position of a tap. */
package com.esri.android.map.event;

public interface OnSingleTapListener {

    void onSingleTap(float x, float y);
}
