/* Stand-in for ArcGIS Runtime 10.x's FeatureResult (not served): the fields and features of a query
   reply, and whether the service cut the reply short (exceededTransferLimit). Made by the project's
   parser tasks/f/c.java through the SDK class tasks/f/a. */
package com.esri.core.map;

import java.util.List;

public abstract class FeatureResult {

    private final List<Feature> features;
    private final List<Field> fields;
    private final boolean exceededTransferLimit;

    protected FeatureResult(List<Feature> features, List<Field> fields, boolean exceededTransferLimit) {
        this.features = features;
        this.fields = fields;
        this.exceededTransferLimit = exceededTransferLimit;
    }

    public List<Feature> getFeatures() {
        return features;
    }

    public List<Field> getFields() {
        return fields;
    }

    public boolean isExceededTransferLimit() {
        return exceededTransferLimit;
    }
}
