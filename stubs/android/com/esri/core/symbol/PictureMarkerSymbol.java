/* Stand-in for ArcGIS Runtime 10.x's PictureMarkerSymbol (not served): a picture drawn centred on its
   point at the picture's own size, turned clockwise by the angle in degrees. */
package com.esri.core.symbol;

import android.graphics.drawable.Drawable;

public class PictureMarkerSymbol implements Symbol {

    private final Drawable drawable;
    private float angle;

    public PictureMarkerSymbol(Drawable drawable) {
        this.drawable = drawable;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public float getAngle() {
        return angle;
    }

    public void setAngle(float angle) {
        this.angle = angle;
    }
}
