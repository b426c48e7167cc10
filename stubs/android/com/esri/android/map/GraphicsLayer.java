/* Stand-in for ArcGIS Runtime 10.x's GraphicsLayer (not served): keeps graphics under ids (1, 2, ...;
   never 0), replaces one by id, and finds those drawn near a screen point. Its MapView draws them. */
package com.esri.android.map;

import com.esri.core.geometry.Point;
import com.esri.core.map.Graphic;
import com.esri.core.symbol.CompositeSymbol;
import com.esri.core.symbol.PictureMarkerSymbol;
import com.esri.core.symbol.Symbol;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class GraphicsLayer extends Layer {

    private final Map<Integer, Graphic> graphics = new LinkedHashMap<>();
    private int nextId = 1;

    public GraphicsLayer() {
    }

    /** Adds the graphic on top of the others and returns its id. */
    public int addGraphic(Graphic graphic) {
        int id;
        synchronized (this) {
            id = nextId++;
            graphics.put(id, graphic);
        }
        refresh();
        return id;
    }

    /** Replaces the graphic with this id (keeping its place in the drawing order); unknown ids are ignored. */
    public void updateGraphic(int id, Graphic graphic) {
        synchronized (this) {
            if (!graphics.containsKey(id)) {
                return;
            }
            graphics.put(id, graphic);
        }
        refresh();
    }

    public synchronized Graphic getGraphic(int id) {
        return graphics.get(id);
    }

    public synchronized int getNumberOfGraphics() {
        return graphics.size();
    }

    /**
     * Ids of the point graphics whose drawn symbol comes within tolerance pixels of the screen point
     * (x, y), the topmost first. Empty while the layer is on no map.
     */
    public int[] getGraphicIDs(float x, float y, int tolerance) {
        if (mapView == null) {
            return new int[0];
        }
        List<Integer> hits = new ArrayList<>();
        for (Map.Entry<Integer, Graphic> entry : entries()) {
            Graphic graphic = entry.getValue();
            // Only point graphics can be hit in this stub; ArcGIS GraphicsLayer also hit-tests
            // lines and polygons.
            if (!(graphic.getGeometry() instanceof Point)) {
                continue;
            }
            Point screen = mapView.toScreenPoint((Point) graphic.getGeometry());
            float reach = tolerance + halfSize(graphic.getSymbol());
            if (Math.abs(screen.getX() - x) <= reach && Math.abs(screen.getY() - y) <= reach) {
                hits.add(0, entry.getKey());
            }
        }
        int[] ids = new int[hits.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = hits.get(i);
        }
        return ids;
    }

    /** A copy of the graphics in drawing order (bottom first), for the map to draw. */
    synchronized List<Map.Entry<Integer, Graphic>> entries() {
        return new ArrayList<>(new LinkedHashMap<>(graphics).entrySet());
    }

    private static float halfSize(Symbol symbol) {
        float half = 0;
        if (symbol instanceof PictureMarkerSymbol) {
            PictureMarkerSymbol picture = (PictureMarkerSymbol) symbol;
            if (picture.getDrawable() != null) {
                half = Math.max(picture.getDrawable().getIntrinsicWidth(),
                        picture.getDrawable().getIntrinsicHeight()) / 2f;
            }
        } else if (symbol instanceof CompositeSymbol) {
            for (Symbol part : ((CompositeSymbol) symbol).getSymbols()) {
                half = Math.max(half, halfSize(part));
            }
        }
        return half;
    }
}
