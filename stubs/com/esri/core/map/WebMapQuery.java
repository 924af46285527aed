// Stand-in for the ArcGIS runtime's com.esri.core.map.WebMapQuery: one predefined query task of a
// web map ("tasks":{"queryTasks":[...]}), kept as the properties its JSON object holds.
package com.esri.core.map;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.map.ObjectMapper;

public class WebMapQuery {

	private final Map<String, JsonNode> properties = new LinkedHashMap<String, JsonNode>();

	/** Reads the query object the parser is at. */
	public static WebMapQuery fromJson(JsonParser parser) throws IOException {
		WebMapQuery query = new WebMapQuery();
		JsonNode node = new ObjectMapper().readTree(parser);
		if (node != null && node.isObject()) {
			java.util.Iterator<Map.Entry<String, JsonNode>> it = node.getFields();
			while (it.hasNext()) {
				Map.Entry<String, JsonNode> e = it.next();
				query.properties.put(e.getKey(), e.getValue());
			}
		}
		return query;
	}

	/** The query's name, or null. */
	public String getName() {
		JsonNode n = properties.get("name");
		return n == null ? null : n.getTextValue();
	}

	/** The query's properties by name, as JSON values. */
	public Map<String, JsonNode> getProperties() {
		return Collections.unmodifiableMap(properties);
	}
}
