/* Stand-in for ArcGIS Runtime 10.x's Field (not served): a field of a query reply, read from its JSON
   ({"name":..,"type":"esriFieldType.."}). Only the two types the project's tasks/f/c.java converts are
   told apart: TYPE_DOUBLE (30, esriFieldTypeDouble) and TYPE_DATE (50, esriFieldTypeDate, epoch ms as
   Long); every other type is TYPE_OTHER. */
package com.esri.core.map;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

import java.io.IOException;

public class Field {

    public static final int TYPE_OTHER = 0;
    public static final int TYPE_DOUBLE = 30;
    public static final int TYPE_DATE = 50;

    private String name;
    private int fieldType = TYPE_OTHER;

    /** Reads the field object the parser stands on; leaves the parser on the object's end. */
    public static Field fromJson(JsonParser parser) throws IOException {
        Field field = new Field();
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return field;
        }
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String member = parser.getCurrentName();
            parser.nextToken();
            if ("name".equals(member)) {
                field.name = parser.getText();
            } else if ("type".equals(member)) {
                String type = parser.getText();
                if ("esriFieldTypeDouble".equals(type)) {
                    field.fieldType = TYPE_DOUBLE;
                } else if ("esriFieldTypeDate".equals(type)) {
                    field.fieldType = TYPE_DATE;
                }
            } else {
                parser.skipChildren();
            }
        }
        return field;
    }

    public String getName() {
        return name;
    }

    public int getFieldType() {
        return fieldType;
    }
}
