/*
 * Reads a feature collection's legend flag and sublayers from a JSON stream. fromJson returns null
 * unless GeometryJsonUtils.isStartObject accepts the parser position. It then walks the fields and
 * parses each element of layers with WebMapSubLayer.fromJson. Finally, sublayers without their own
 * showLegend take the collection's value.
 */
package com.esri.core.portal;

import com.esri.core.internal.util.GeometryJsonUtils;

import java.io.EOFException;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;
import org.codehaus.jackson.map.JsonMappingException;

import java.io.IOException;
public class FeatureCollection {
	private boolean showLegend = false; 
	private ArrayList<WebMapSubLayer> layers = null;
	
	private FeatureCollection(){}
	
	public static FeatureCollection fromJson(JsonParser parser) throws PortalException, EOFException, JsonParseException, JsonMappingException, IOException {
		if (!GeometryJsonUtils.isStartObject(parser))
			return null;

		FeatureCollection collection = new FeatureCollection();
		while (parser.nextToken() != JsonToken.END_OBJECT) {
			final String fieldName = parser.getCurrentName();
			parser.nextToken(); // move to value, or START_OBJECT/START_ARRAY

			if("showLegend".equals(fieldName)){
				collection.showLegend = parser.getBooleanValue();
			}
			else if ("layers".equals(fieldName)) {
				if (parser.getCurrentToken() == JsonToken.START_ARRAY) {
					// layers stays null when the field is absent or is not an array; an empty
					// array gives an empty list.
					collection.layers = new ArrayList<WebMapSubLayer>();
					while (parser.nextToken() != JsonToken.END_ARRAY) {
                        WebMapSubLayer subLayer = WebMapSubLayer.fromJson(parser);
						collection.layers.add(subLayer);
					}
				}
				else {
					parser.skipChildren(); 
				}
			}
			else {
				// skipChildren consumes nested objects or arrays of unknown fields, so the next
				// token read is a field name or the closing brace.
				parser.skipChildren();
			}
		}
		// Inheritance runs after the loop, so field order does not matter. With "layers" before
		// "showLegend": true, sublayers still get true. A missing showLegend passes on false.
		if(collection.layers!=null){
			for(WebMapSubLayer layer : collection.layers){
				if(!layer.hasShowLegendSet()){
					layer.showLegend = collection.showLegend;
				}
			}
		}
		return collection;
	}

	public List<WebMapSubLayer> getLayers(){
		return this.layers;
	}
	
	public boolean isShowLegend(){
		return this.showLegend;
	}
}
