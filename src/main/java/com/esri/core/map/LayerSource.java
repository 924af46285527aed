package com.esri.core.map;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

import java.io.IOException;
/**
 * Base class of the layer sources: a {@link LayerMapSource} refers to a map
 * layer of the service, a {@link LayerDataSource} gets its data from a
 * {@link DataSource}.
 * 
 * @see DataSource
 * 
 */
public abstract class LayerSource {

	/**
	 * Enumeration of layer source types.
	 * @exclude
	 */
	public enum LayerType {
		/** "mapLayer" */
		MAPLAYER("mapLayer"),
		/** "dataLayer" */
		DATALAYER("dataLayer");

		String value;

		LayerType(String value) {
			this.value = value;
		}

		/**
		 * Matching ignores letter case, so "MapLayer" gives MAPLAYER. Any other string gives null,
		 * and a null value throws NullPointerException.
		 */
		static LayerType fromString(String value) {
			LayerType type = null;
			if (value.equalsIgnoreCase("dataLayer")) {
				type = DATALAYER;
			}
			if (value.equalsIgnoreCase("mapLayer")) {
				type = MAPLAYER;
			}
			return type;
		}

		@Override
		public String toString() {
			return this.value;
		}
	}

	private LayerType layerType;

	/**
	 * Construct an instance from a Json parser <code>jsonParser</code>.
	 * 
	 * @param jsonParser
	 *            the Json parser to read from
	 * @return an instance represent by the Json or <code>null</code>
	 *         if the current token is not an object start or no type is read.
	 */
	public static LayerSource fromJson(JsonParser jsonParser) throws IOException {
		if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
			return null;
		}

		LayerSource theSource = null;
		// Stays -1 when the mapLayerId key is absent.
		int layerId = -1;
		while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
			String key = jsonParser.getCurrentName();
			jsonParser.nextToken();// move to the value or object start

			if ("type".equals(key)) {
				String type = jsonParser.getText();
				LayerType tempType = LayerType.fromString(type);
				// Anything other than mapLayer yields a LayerDataSource, including unknown type
				// strings. If type appears twice, the second occurrence replaces the first source.
				if (tempType == LayerType.MAPLAYER) {
					theSource = new LayerMapSource(-1);
				} else {
					theSource = new LayerDataSource();
				}
			} else if ("mapLayerId".equals(key)) {
				layerId = jsonParser.getIntValue();
			} else {
				jsonParser.skipChildren();
			}
		}
		
		// The id is applied after the loop because mapLayerId may come before type in the object.
		if (theSource != null && theSource instanceof LayerMapSource) {
			((LayerMapSource) theSource).setLayerId(layerId);
		}
		
		// null when no type key was read.
		return theSource;
	}

	/**
	 * Set the type of a layer source.
	 * @param type a LayerType
	 */
	void setType(LayerType type) {
		this.layerType = type;
	}

	/**
	 * Get the type of a layer source.
	 * @return the layer type
	 */
	public LayerType getType() {
		return layerType;
	}

	/**
	 * Get a Json string representation of this layer source.
	 * @return the json string of this layer source
	 */
	public abstract String toJson() throws IOException;
}
