package com.esri.core.internal.tasks.features;

import com.esri.core.internal.tasks.ags.query.QueryFeature;
import com.esri.core.internal.util.GeometryJsonUtils;
import com.esri.core.map.FeatureResult;
import com.esri.core.map.Field;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

import java.io.IOException;
/**
 * Utility class for parsing a FeatureResult.
 */
public class FeatureResultParser {

    public static FeatureResult parseJson(String json) throws IOException {
        return parseFeatureResult(GeometryJsonUtils.createParser(json));
    }

    /**
     * Parse JSON result returned from a query and return a FeatureResult.
     * 
     * @param parser
     *            The feature result is read from an object like:
     *            { <br/>
     *            "fields" : [...], <br/>
     *            "features": [...], <br/>
     *            "exceededTransferLimit": ... <br/>
     *            }
     * @return FeatureResult created using the parsed information.
     */
    public static FeatureResult parseFeatureResult(JsonParser parser) throws IOException {
        // Returns null, not an empty result, when the input does not start with an object.
        if (false == GeometryJsonUtils.isStartObject(parser))
            return null;
        
        // Both lists start empty, so a response without "fields" or "features" still gives a
        // result with zero of each.
        ArrayList<Field> fields = new ArrayList<Field>();
         
        ArrayList<Map<String, Object>> features = new ArrayList<Map<String, Object>>();
        Map<String, Object> attributes = null;
        
        boolean bExceedsTransferLimit = false;
	
		// A failure partway through is passed to the caller as an IOException, and no result
		// is built.
		try {
			while ((parser.nextToken()) != JsonToken.END_OBJECT) {
				// for each field in the feature result
				String name = parser.getCurrentName();
				parser.nextToken();
				if ("fields".equals(name)) {
					if (parser.getCurrentToken() == JsonToken.START_ARRAY) {
						while ((parser.nextToken()) != JsonToken.END_ARRAY){
							fields.add(Field.fromJson(parser));
						}
					}
				} else if ("features".equals(name)) {
					if(parser.getCurrentToken() == JsonToken.START_ARRAY)	{
						while (parser.nextToken() != JsonToken.END_ARRAY) {
							// parse feature
							while (parser.nextToken() != JsonToken.END_OBJECT) {
								// for each field in the feature
								String fieldName = parser.getCurrentName();
								parser.nextToken();
								// Only the "attributes" member of each feature adds an entry. A
								// feature without one adds nothing, and one that has it twice adds
								// two.
								if("attributes".equals(fieldName)) {
									// LinkedHashMap keeps the attributes in the order they appear
									// in the JSON.
									attributes = new LinkedHashMap<String, Object>();
									GeometryJsonUtils.readAttributes(parser, attributes);
									features.add(attributes);
								} else {
									parser.skipChildren();
								}
							} 
						} 
					}
				} else if ("exceededTransferLimit".equals(name)) {
					bExceedsTransferLimit = parser.getBooleanValue();
				} else {
					parser.skipChildren();
				}
			}
		} catch (Exception e) {
			if (e instanceof IOException)
				throw (IOException) e;
			IOException ioe = new IOException(e.toString());
			ioe.initCause(e);
			throw ioe;
		}
        
        return new MapFeatureResult(features, fields, bExceedsTransferLimit);
    }

    /**
     * Rewrites attribute values in place for fields of type 30 and 50. Null or empty feature lists
     * and a null field list return without changes.
     */
    public static void convertAttributeTypes(ArrayList<QueryFeature> features, List<Field> fieldList) {

        if (features == null || features.size() < 1 || fieldList == null)
            return;

        for (Field field : fieldList) {
            // field type 30: non-Double values become Double
            if (field.getFieldType() == 30) {
                String fieldName = field.getName();
                for (QueryFeature feature : features) {
                    Object value = feature.getAttributeValue(fieldName);
                    if (!(value == null) && !(value instanceof Double)) {
                        // Conversion goes through the text form: Integer 7 becomes "7" and then
                        // 7.0. Text that is not a number throws NumberFormatException, which is
                        // not caught here.
                        feature.getAttributes().put(fieldName, new Double(value.toString()));
                    }
                }
            }

            // field type 50: Integer values become Long
            if (field.getFieldType() == 50) {
                String fieldName = field.getName();
                for (QueryFeature feature : features) {
                    Object value = feature.getAttributeValue(fieldName);

                    // Only Integer is widened, so Integer 42 becomes Long 42. Other types are left
                    // as they are.
                    if (!(value == null) && (value instanceof Integer)) {
                        feature.getAttributes().put(fieldName, new Long(value.toString()));
                    }
                }
            }
        }
    }
}
