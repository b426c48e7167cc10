/* Stand-in for ArcGIS Runtime 10.x's EsriServiceException (not served): an unchecked error reported by
   a service, made from a message or read from the service's JSON error reply
   ({"error":{"code":..,"message":"..","details":[..]}}, or the inner object on its own). */
package com.esri.core.io;

import com.esri.core.internal.util.d;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.JsonParser;

import java.io.IOException;

public class EsriServiceException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public EsriServiceException(String message) {
        super(message);
    }

    /**
     * Reads the error reply the parser stands on (its first token already read); the message is the
     * service's message with the code and each detail on a line of its own.
     */
    public static EsriServiceException fromJson(JsonParser parser) throws IOException {
        JsonNode tree = d.a().readTree(parser);
        JsonNode error = tree != null && tree.has("error") ? tree.get("error") : tree;
        String message = error == null ? null : error.path("message").getTextValue();
        StringBuilder text = new StringBuilder(message == null ? "Service error" : message);
        if (error != null && error.has("code")) {
            text.append(" (code ").append(error.get("code").asText()).append(')');
        }
        if (error != null) {
            for (JsonNode detail : error.path("details")) {
                text.append('\n').append(detail.asText());
            }
        }
        return new EsriServiceException(text.toString());
    }
}
