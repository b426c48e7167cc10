package com.norvotor.map;

import com.esri.android.map.TiledServiceLayer;
import com.esri.core.geometry.SpatialReference;
import com.norvotor.mvp.net.RetrofitHelper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 海图: the nautical chart's base layer, in Web Mercator, whose tiles come from the chart's tile
 * service at the server setting.
 */
public class HaituMapLayer extends TiledServiceLayer {

    /**
     * Fixed once the class loads, from the value BASE_URL has at that moment.
     */
    public static final String SERVICE_URL = RetrofitHelper.BASE_URL + "arcgis/rest/services/haitu/MapServer";

    public HaituMapLayer() {
        super(true);
    }

    @Override
    protected void initLayer() {
        setDefaultSpatialReference(SpatialReference.create(102113));
        super.initLayer();
    }

    /** The tile's image as the service sends it, or null when it has none. */
    @Override
    protected byte[] getTile(int level, int col, int row) throws Exception {
        // The ArcGIS REST tile path puts row before column: level 3, col 5, row 2 requests
        // ".../tile/3/2/5".
        HttpURLConnection connection = (HttpURLConnection) new URL(SERVICE_URL + "/tile/" + level + "/" + row + "/" + col).openConnection();
        try {
            // Any status other than 200 gives null rather than an exception; connection failures
            // still throw.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
            return out.toByteArray();
        } finally {
            // Runs on every path: the null return, a full read and a thrown exception.
            connection.disconnect();
        }
    }
}
