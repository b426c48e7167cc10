/* Stand-in for ArcGIS Runtime 10.x's ExportTileCacheParameters (not served): what the export-tiles
   (and size-estimate) submit job sends: the levels to export ("0,1,2" or "5-10") and the area of
   interest as the JSON text of an envelope ({"xmin":..}) or a polygon ({"rings":..}). */
package com.esri.core.tasks.tilecache;

import com.esri.core.internal.tasks.TaskParameters;

import java.util.LinkedHashMap;
import java.util.Map;

public class ExportTileCacheParameters extends TaskParameters {

    private final String levels;
    private final String areaOfInterest;

    public ExportTileCacheParameters(String levels, String areaOfInterest) {
        this.levels = levels;
        this.areaOfInterest = areaOfInterest;
    }

    /** True when levels are given and the area of interest is an envelope or a polygon. */
    public boolean validate() {
        return levels != null && !levels.trim().isEmpty() && (isEnvelope() || isPolygon());
    }

    /** f=json, levels, and the area as exportExtent (envelope) or areaOfInterest (polygon). */
    @Override
    public Map<String, String> generateRequestParams() {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("f", "json");
        params.put("levels", levels);
        params.put(isEnvelope() ? "exportExtent" : "areaOfInterest", areaOfInterest);
        return params;
    }

    private boolean isEnvelope() {
        return areaOfInterest != null && areaOfInterest.contains("\"xmin\"");
    }

    private boolean isPolygon() {
        return areaOfInterest != null && areaOfInterest.contains("\"rings\"");
    }
}
