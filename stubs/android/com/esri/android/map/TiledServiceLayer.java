/* Stand-in for ArcGIS Runtime 10.x's TiledServiceLayer (not served): the base of a tiled base map
   that serves its own tiles.
   How a subclass uses it:
   - constructor: call super(true) to have initLayer() run at once, or super(false) and call
     initLayer() yourself at the end of your constructor (needed when initLayer reads your own fields,
     which are not yet set while the super constructor runs);
   - initLayer(): set the layer's coordinate system with setDefaultSpatialReference(...) (for a
     Web Mercator chart: SpatialReference.create(102113)), then call super.initLayer();
   - getTile(level, col, row): return the encoded image (PNG/JPEG bytes) of one tile, or null.
   The stand-in MapView draws no tiles (it is not a renderer), so it never calls getTile. */
package com.esri.android.map;

public abstract class TiledServiceLayer extends Layer {

    protected TiledServiceLayer(boolean initLayer) {
        if (initLayer) {
            initLayer();
        }
    }

    /** Nothing to set up in the base; subclasses set their spatial reference here. */
    protected void initLayer() {
    }

    protected abstract byte[] getTile(int level, int col, int row) throws Exception;
}
