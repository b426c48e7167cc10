/* Stand-in for ArcGIS Runtime 10.x's MapView (not served). Not a map renderer: a plain View that
   keeps its layers, its centre and its scale (held within the min/max scale range), maps map <-> screen points linearly
   (metres per pixel = scale * 0.0254 / 96, y growing north), draws the graphics of its GraphicsLayers
   (picture markers at their points, turned by their angle) over a plain sea colour, and turns touches
   into the listeners' calls: a tap -> OnSingleTapListener, a drag -> OnPanListener (and moves the
   centre), a pinch -> OnZoomListener (and changes the scale about the pinch centre). Tiles are not drawn. */
package com.esri.android.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.esri.android.map.event.OnPanListener;
import com.esri.android.map.event.OnSingleTapListener;
import com.esri.android.map.event.OnZoomListener;
import com.esri.core.geometry.Point;
import com.esri.core.map.Graphic;
import com.esri.core.symbol.CompositeSymbol;
import com.esri.core.symbol.PictureMarkerSymbol;
import com.esri.core.symbol.Symbol;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MapView extends View {

    /** Scale at which the whole Web Mercator world is 256 px wide; the view starts there, within the range. */
    private static final double WORLD_SCALE = 591657527.591555;
    private static final double METRES_PER_INCH = 0.0254;
    private static final double DPI = 96;

    private final List<Layer> layers = new ArrayList<>();
    private double centerX;
    private double centerY;
    private double scale;
    private double minScale;
    private double maxScale;

    private OnSingleTapListener onSingleTapListener;
    private OnPanListener onPanListener;
    private OnZoomListener onZoomListener;

    private GestureDetector gestureDetector;
    private ScaleGestureDetector scaleDetector;
    private boolean panning;
    private float downX;
    private float downY;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        if (getBackground() == null) {
            setBackgroundColor(Color.rgb(0xCF, 0xE3, 0xF0));
        }
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (onSingleTapListener != null) {
                    onSingleTapListener.onSingleTap(e.getX(), e.getY());
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (scaleDetector.isInProgress()) {
                    return false;
                }
                panning = true;
                float toX = e2.getX();
                float toY = e2.getY();
                float fromX = toX + distanceX;
                float fromY = toY + distanceY;
                if (onPanListener != null) {
                    onPanListener.prePointerMove(fromX, fromY, toX, toY);
                }
                double resolution = getResolution();
                centerX += distanceX * resolution;
                centerY -= distanceY * resolution;
                invalidate();
                if (onPanListener != null) {
                    onPanListener.postPointerMove(fromX, fromY, toX, toY);
                }
                return true;
            }
        });
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float pivotX = detector.getFocusX();
                float pivotY = detector.getFocusY();
                double factor = detector.getScaleFactor();
                if (onZoomListener != null) {
                    onZoomListener.preAction(pivotX, pivotY, factor);
                }
                // keep the map point under the pinch centre where it is
                Point pivot = toMapPoint(pivotX, pivotY);
                scale = clampScale(getScale() / factor);
                double resolution = getResolution();
                centerX = pivot.getX() - (pivotX - getWidth() / 2f) * resolution;
                centerY = pivot.getY() + (pivotY - getHeight() / 2f) * resolution;
                invalidate();
                if (onZoomListener != null) {
                    onZoomListener.postAction(pivotX, pivotY, factor);
                }
                return true;
            }
        });
    }

    /** Adds the layer on top of the others. */
    public void addLayer(Layer layer) {
        layers.add(layer);
        layer.mapView = this;
        invalidate();
    }

    /** The closest scale the map may show (the smallest denominator); 0 = no limit. */
    public void setMaxScale(double maxScale) {
        this.maxScale = maxScale;
        if (scale > 0) {
            scale = clampScale(scale);
        }
        invalidate();
    }

    /** The farthest scale the map may show (the largest denominator); 0 = no limit. */
    public void setMinScale(double minScale) {
        this.minScale = minScale;
        if (scale > 0) {
            scale = clampScale(scale);
        }
        invalidate();
    }

    /** The scale denominator shown now. */
    public double getScale() {
        return scale > 0 ? scale : clampScale(WORLD_SCALE);
    }

    /** Puts the point (in the map's spatial reference) at the centre of the view; not animated. */
    public void centerAt(Point point, boolean animated) {
        centerX = point.getX();
        centerY = point.getY();
        invalidate();
    }

    /** The map point under the screen point (pixels from the view's top left). */
    public Point toMapPoint(float screenX, float screenY) {
        double resolution = getResolution();
        return new Point(centerX + (screenX - getWidth() / 2f) * resolution,
                centerY - (screenY - getHeight() / 2f) * resolution);
    }

    /** The screen point (pixels from the view's top left) of the map point. */
    public Point toScreenPoint(Point mapPoint) {
        double resolution = getResolution();
        return new Point(getWidth() / 2f + (mapPoint.getX() - centerX) / resolution,
                getHeight() / 2f - (mapPoint.getY() - centerY) / resolution);
    }

    public void setOnSingleTapListener(OnSingleTapListener listener) {
        onSingleTapListener = listener;
    }

    public void setOnPanListener(OnPanListener listener) {
        onPanListener = listener;
    }

    public void setOnZoomListener(OnZoomListener listener) {
        onZoomListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            panning = false;
            downX = event.getX();
            downY = event.getY();
        }
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_UP && panning) {
            panning = false;
            if (onPanListener != null) {
                onPanListener.prePointerUp(downX, downY, event.getX(), event.getY());
                onPanListener.postPointerUp(downX, downY, event.getX(), event.getY());
            }
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Layer layer : layers) {
            if (!(layer instanceof GraphicsLayer)) {
                continue;
            }
            for (Map.Entry<Integer, Graphic> entry : ((GraphicsLayer) layer).entries()) {
                Graphic graphic = entry.getValue();
                if (graphic.getGeometry() instanceof Point) {
                    Point screen = toScreenPoint((Point) graphic.getGeometry());
                    drawSymbol(canvas, graphic.getSymbol(), (float) screen.getX(), (float) screen.getY());
                }
            }
        }
    }

    private void drawSymbol(Canvas canvas, Symbol symbol, float x, float y) {
        if (symbol instanceof CompositeSymbol) {
            for (Symbol part : ((CompositeSymbol) symbol).getSymbols()) {
                drawSymbol(canvas, part, x, y);
            }
        } else if (symbol instanceof PictureMarkerSymbol) {
            PictureMarkerSymbol picture = (PictureMarkerSymbol) symbol;
            Drawable drawable = picture.getDrawable();
            if (drawable == null) {
                return;
            }
            int halfWidth = drawable.getIntrinsicWidth() / 2;
            int halfHeight = drawable.getIntrinsicHeight() / 2;
            canvas.save();
            canvas.translate(x, y);
            canvas.rotate(picture.getAngle());
            drawable.setBounds(-halfWidth, -halfHeight, halfWidth, halfHeight);
            drawable.draw(canvas);
            canvas.restore();
        }
    }

    private double getResolution() {
        return getScale() * METRES_PER_INCH / DPI;
    }

    private double clampScale(double value) {
        if (minScale > 0 && value > minScale) {
            value = minScale;
        }
        if (maxScale > 0 && value < maxScale) {
            value = maxScale;
        }
        return value;
    }
}
