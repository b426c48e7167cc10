/* Stand-in for ArcGIS Runtime 10.x's Feature (not served): a record's attributes by field name; the
   map is the feature's own, so changes to it change the feature. */
package com.esri.core.map;

import java.util.Map;

public interface Feature {

    Object getAttributeValue(String name);

    Map<String, Object> getAttributes();
}
