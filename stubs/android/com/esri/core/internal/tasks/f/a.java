/* Stand-in for ArcGIS Runtime 10.x's internal FeatureResult implementation f.a (not served), built by
   the project's tasks/f/c.java from the attribute maps it read: each map becomes a feature, and the
   values of Double and Date fields are brought to their types with c.a(features, fields). */
package com.esri.core.internal.tasks.f;

import com.esri.core.map.Feature;
import com.esri.core.map.FeatureResult;
import com.esri.core.map.Field;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class a extends FeatureResult {

    public a(ArrayList<Map<String, Object>> attributes, ArrayList<Field> fields,
             boolean exceededTransferLimit) {
        super(toFeatures(attributes, fields), fields, exceededTransferLimit);
    }

    private static List<Feature> toFeatures(List<Map<String, Object>> attributes, List<Field> fields) {
        ArrayList<com.esri.core.internal.tasks.ags.c.a> features = new ArrayList<>();
        for (Map<String, Object> map : attributes) {
            features.add(new com.esri.core.internal.tasks.ags.c.a(map));
        }
        c.a(features, fields);
        return new ArrayList<Feature>(features);
    }
}
