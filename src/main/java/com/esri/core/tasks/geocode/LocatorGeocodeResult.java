/*
 * Parses one geocode candidate from a Jackson JSON stream into an address, a score, an extent, a
 * point location and a string-to-string attribute map, and offers package-private setters that
 * fill the same fields from string pairs and Esri shape byte buffers instead. fromJson walks the
 * object key by key. It takes the location either from a nested feature geometry or from a
 * top-level location, and the score either from a top-level score or from the Score attribute. The
 * location and spatial reference live in LocatorResult, and equals and hashCode use only address,
 * attributes, location and score.
 */
package com.esri.core.tasks.geocode;

import com.esri.core.geometry.Envelope;
import com.esri.core.geometry.Geometry.Type;
import com.esri.core.geometry.GeometryEngine;
import com.esri.core.geometry.MapGeometry;
import com.esri.core.geometry.Point;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.internal.util.GeometryJsonUtils;
import com.esri.core.io.EsriServiceException;

import java.util.HashMap;
import java.util.Map;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

import java.io.IOException;
public class LocatorGeocodeResult extends LocatorResult {

	private Envelope extent;

	private String address;

	private int score;

	/**
	 * Keys and values are kept as text exactly as read; a later key with the same name replaces
	 * the earlier value.
	 */
	HashMap<String, String> attributes = new HashMap<String, String>();

	public static LocatorGeocodeResult fromJson(JsonParser parser) throws IOException {

		// Rejects the input unless GeometryJsonUtils.isStartObject accepts the parser's position
		// as the start of an object, so a stray array or scalar fails at once with
		// EsriServiceException.
		if (!GeometryJsonUtils.isStartObject(parser)) {
			throw new EsriServiceException("This response cannot be parsed.");
		}

		LocatorGeocodeResult result = new LocatorGeocodeResult();

		// Each pass reads a field name, steps onto its value and must consume that whole value, or
		// the next pass would read a value token as a name; this is why unknown keys go through
		// skipChildren.
		while (parser.nextToken() != JsonToken.END_OBJECT) {

			String currentname = parser.getCurrentName();

			/*
			 * "address": string, "name": string, "extent": envelope
			 * ---------------------------------------------------------------
			 * "feature": { "geometry": point, "attributes": {<name>:<value>*} }
			 * 
			 */

			parser.nextToken();
			if ("address".equals(currentname)) {
				result.address = parser.getText();
			} else if ("name".equals(currentname)) {
				// name fills the same field as address, so whichever of the two appears later in
				// the object wins.
				result.address = parser.getText();
			} else if ("extent".equals(currentname)) {
				MapGeometry envelope = GeometryJsonUtils.readMapGeometry(parser);
				if (envelope != null) {
					result.extent = (Envelope) envelope.getGeometry();
				}
			} else if ("feature".equals(currentname)) {
				// The nested feature object is walked the same way: the point comes from geometry
				// and the map from attributes. A non-null geometry is cast to Point, and a null
				// one leaves location null.
				while (parser.nextToken() != JsonToken.END_OBJECT) {
					currentname = parser.getCurrentName();
					parser.nextToken();
					if ("geometry".equals(currentname)) {
						MapGeometry geometry = GeometryEngine
								.jsonToGeometry(parser);
						result.location = geometry != null ? (Point) geometry
								.getGeometry() : null;
					} else if ("attributes".equals(currentname)) {
						while (parser.nextToken() != JsonToken.END_OBJECT) {
							currentname = parser.getCurrentName();
							parser.nextToken();
							String value = parser.getText();
							result.attributes.put(currentname, value);
						}

						// A fractional Score such as "87.5" is truncated; one that does not parse as
						// a number leaves score at its previous value.
						String score = result.attributes.get("Score");
						if (score != null) {
							try {
								result.score = (int) Double.parseDouble(score.trim());
							} catch (Exception e) {
							}
						}
					}
				}
			} else if ("location".equals(currentname)) {
				// A top-level location is cast to Point; if both it and feature.geometry appear,
				// the later key overrides the earlier.
				result.location = (Point) GeometryEngine.jsonToGeometry(parser)
						.getGeometry();
			} else if ("score".equals(currentname)) {
				// A top-level score is read as an int; a Score inside feature.attributes read
				// later would replace it, and the reverse also holds.
				result.score = parser.getIntValue();
			} else if ("attributes".equals(currentname)) {

				// Top-level attributes go into the same map as feature attributes, but a Score
				// entry here is not converted into score.
				while (parser.nextToken() != JsonToken.END_OBJECT) {
					currentname = parser.getCurrentName();
					parser.nextToken();
					String value = parser.getText();
					result.attributes.put(currentname, value);
				}

			} else {
				parser.skipChildren();
			}
		}

		// This runs after the whole object is read, so a Score key from either attributes block is
		// dropped.
		result.attributes.remove("Score"); // so it isn't stored twice.
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		LocatorGeocodeResult other = (LocatorGeocodeResult) obj;
		if (address == null) {
			if (other.address != null)
				return false;
		} else if (!address.equals(other.address))
			return false;
		if (attributes == null) {
			if (other.attributes != null)
				return false;
		} else if (!attributes.equals(other.attributes))
			return false;
		if (location == null) {
			if (other.location != null)
				return false;
		} else if (!location.equals(other.location))
			return false;
		if (score != other.score)
			return false;
		return true;
	}

	public String getAddress() {
		return address;
	}

    /**
     * Gets the feature's attributes.
     *
     * @return The feature's attributes.
     */
	public Map<String, String> getAttributes() {
		return attributes;
	}

    /**
     * Gets the extent. The extent is a bounding box that defines the location
     * of the point.
     *
     * @return The extent.
     */
	public Envelope getExtent() {
		return extent;
	}

    /**
     * Returns the match score.
     *
     * @return The match score.
     */
	public int getScore() {
		return score;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((address == null) ? 0 : address.hashCode());
		result = prime * result
				+ ((attributes == null) ? 0 : attributes.hashCode());
		result = prime * result
				+ ((location == null) ? 0 : location.hashCode());
		result = prime * result + score;
		return result;
	}

	void setAddress(String address) {
		this.address = address;
	}

	/**
	 * Takes alternating key and value entries. With an odd length the last key has no value and is
	 * ignored: for three entries {City, X, Zip} the loop stops at i < 2 and stores only City=X. A
	 * null array leaves the map unchanged.
	 */
	void setAttributes(String[] attributes) {
		if (attributes != null) {
			for (int i = 0; i < attributes.length - 1; i += 2) {
				this.attributes.put(attributes[i], attributes[i + 1]);
			}
		}
	}

	/**
	 * Decodes an Esri shape buffer as an envelope; null clears the extent.
	 */
	void setExtent(byte[] extent) {
		this.extent = extent == null ? null : (Envelope) GeometryEngine
				.geometryFromEsriShape(extent, Type.Envelope);
	}

	void setPoint(byte[] location) {
		this.location = location == null ? null : (Point) GeometryEngine
				.geometryFromEsriShape(location, Type.Point);
	}

	void setScore(int score) {
		this.score = score;
	}

	void setSpatialReference(String spatialref) {
		this.spatialreference = SpatialReference.create(spatialref);
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("GeocodeResult [address=");
		builder.append(address);
		builder.append(", location=[");
		// Only x and y are printed, and the brackets stay empty when location is null; the spatial
		// reference is printed as its ID and text.
		if (this.location != null) {
			builder.append(this.location.getX() + ", " + this.location.getY());
		}
		builder.append("], score=");
		builder.append(score);
		builder.append(", attributes=");
		builder.append(attributes);
		builder.append(", spatialReference=");
		builder.append("[");
		if (spatialreference != null) {
			builder.append(spatialreference.getID());
			builder.append(",");
			builder.append(spatialreference.getText());
		}
		builder.append("]");
		builder.append("]");
		return builder.toString();
	}
}
