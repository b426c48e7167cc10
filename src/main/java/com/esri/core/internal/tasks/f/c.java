/*
 * Parses a JSON reply into a FeatureResult by walking its tokens: "fields" entries become Field
 * objects, each feature's "attributes" object becomes an insertion-ordered map, and
 * "exceededTransferLimit" becomes a flag, while any other key is skipped. A separate routine then
 * converts attribute values in already built features to match field type codes 30 and 50.
 */
package com.esri.core.internal.tasks.f;

import com.esri.core.internal.util.d;
import com.esri.core.map.Feature;
import com.esri.core.map.FeatureResult;
import com.esri.core.map.Field;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

/**
 * JSON to Feature Result parser.
 */
public class c {

	public static FeatureResult a(String json) throws Exception {
		return a(d.c(json));
	}

	public static FeatureResult a(JsonParser jsonParser)
			throws Exception {
		// If d.c rejects the parser, no result is built and null is returned.
		if (!d.c(jsonParser)) {
			return null;
		}

		ArrayList<Field> fields = new ArrayList<Field>();
		ArrayList<Map<String, Object>> features = new ArrayList<Map<String, Object>>();

		String currentName;
		boolean exceededTransferLimit = false;

		try {
			// Each pass reads one key and then moves to its value, so the parser must already sit
			// on the outer START_OBJECT.
			while (jsonParser.nextToken() != JsonToken.END_OBJECT) {

				currentName = jsonParser.getCurrentName();
				jsonParser.nextToken(); // move to value

				// fields
				if ("fields".equals(currentName)) {
					if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
						while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
							fields.add(Field.fromJson(jsonParser));
						}
					}
				}
				// features
				else if ("features".equals(currentName)) {
					if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
						while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
							// A feature object with no "attributes" key adds no map, so the list
							// can end up shorter than the features array.
							while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
								currentName = jsonParser.getCurrentName();
								jsonParser.nextToken(); // move to field
														// value
								if ("attributes".equals(currentName)) {
									Map<String, Object> attributes = new LinkedHashMap<String, Object>();

									d.a(jsonParser, attributes);

									features.add(attributes);
								} else {
									// skipChildren jumps past a nested value such as geometry, so
									// the loop resumes at the next key; on a scalar value it does
									// nothing.
									jsonParser.skipChildren();
								}
							}
						}
					}
				}
				// exceededTransferLimit
				else if ("exceededTransferLimit".equals(currentName)) {
					exceededTransferLimit = jsonParser.getBooleanValue();
				} else {
					jsonParser.skipChildren();
				}
			}
		} catch (Exception jse) {
			// A parse failure is passed on, so a cut-off reply never comes back as a shorter
			// result.
			jse.printStackTrace();
			throw jse;
		}

		// return FeatureResult
		return new a(features, fields, exceededTransferLimit);
	}

	/**
	 * Converts attribute values of fields with type 30 to Double and
	 * Integer attribute values of fields with type 50 to Long.
	 */
	public static void a(ArrayList<com.esri.core.internal.tasks.ags.c.a> features,
			List<Field> fields) {

		// An empty or null feature list, or null fields, leaves nothing to convert.
		if ((features == null) || (features.size() < 1) || fields == null) {
			return;
		}

		int type;

		for (Field field : fields) {
			type = field.getFieldType();
			if (type == 30) {
				String fieldName = field.getName();
				for (Feature feature : features) {
					Object obj = feature.getAttributeValue(fieldName);
					// Any non-Double value, such as Integer 5 or the string "5", is parsed from
					// its toString form, giving 5.0; text that is not a number throws
					// NumberFormatException.
					if (obj != null && !(obj instanceof Double)) {
						feature.getAttributes().put(fieldName,
								new Double(obj.toString()));
					}
				}
			} else if (type == 50) {
				String fieldName = field.getName();
				for (Feature feature : features) {
					Object obj = feature.getAttributeValue(fieldName);
					// Only Integer values are widened, so Integer 7 becomes 7L and all other types
					// are left unchanged.
					if (obj != null && obj instanceof Integer) {
						feature.getAttributes().put(fieldName,
								new Long(obj.toString()));
					}
				}
			}

		}
	}
}
