/* Stand-in for ArcGIS Runtime 10.x's internal JSON helper d (not served), on Jackson 1.x as the SDK
   bundles it: one shared ObjectMapper, a parser over a string, the start-of-object check and the
   reading of a flat JSON object into a map, as the project's tasks/f/c.java and tasks/g/a.java use them. */
package com.esri.core.internal.util;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;
import org.codehaus.jackson.map.ObjectMapper;

import java.io.IOException;
import java.util.Map;

public class d {

    private static final ObjectMapper MAPPER = new ObjectMapper();

    private d() {
    }

    /** The shared ObjectMapper. */
    public static ObjectMapper a() {
        return MAPPER;
    }

    /** A parser over the JSON text, not yet moved onto its first token. */
    public static JsonParser c(String json) throws IOException {
        return MAPPER.getJsonFactory().createJsonParser(json);
    }

    /**
     * Moves a fresh parser onto its first token and tells whether the parser stands on the start of
     * an object.
     */
    public static boolean c(JsonParser parser) throws IOException {
        if (parser == null) {
            return false;
        }
        if (parser.getCurrentToken() == null) {
            parser.nextToken();
        }
        return parser.getCurrentToken() == JsonToken.START_OBJECT;
    }

    /**
     * Reads the object the parser stands on into the map, member by member: strings as String,
     * whole numbers as Integer (Long when too big), other numbers as Double, true/false as Boolean,
     * null as null, nested objects/arrays as Map/List. Leaves the parser on the object's end. A value
     * that is not an object (e.g. null) is skipped and adds nothing.
     */
    public static void a(JsonParser parser, Map<String, Object> map) throws IOException {
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return;
        }
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String name = parser.getCurrentName();
            parser.nextToken();
            map.put(name, MAPPER.readValue(parser, Object.class));
        }
    }
}
