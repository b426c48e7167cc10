/* Stand-in for ArcGIS Runtime 10.x's OnPanListener (not served): called by the stand-in MapView around
   each drag step (from, to screen positions) and when the finger that panned is lifted (down, up positions). */
package com.esri.android.map.event;

public interface OnPanListener {

    void prePointerMove(float fromX, float fromY, float toX, float toY);

    void postPointerMove(float fromX, float fromY, float toX, float toY);

    void prePointerUp(float fromX, float fromY, float toX, float toY);

    void postPointerUp(float fromX, float fromY, float toX, float toY);
}
