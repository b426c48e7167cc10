/* Stand-in for ArcGIS Runtime 10.x's internal Feature implementation ags.c.a (not served): a feature
   holding its attribute map, as the project's tasks/f/c.java converts them. */
package com.esri.core.internal.tasks.ags.c;

import com.esri.core.map.Feature;

import java.util.Map;

public class a implements Feature {

    private final Map<String, Object> attributes;

    public a(Map<String, Object> attributes) {
        this.attributes = attributes;
    }

    @Override
    public Object getAttributeValue(String name) {
        return attributes.get(name);
    }

    @Override
    public Map<String, Object> getAttributes() {
        return attributes;
    }
}
