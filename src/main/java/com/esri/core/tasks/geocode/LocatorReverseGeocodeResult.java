/*
 * Holds one reverse-geocode answer: a point location plus a flat map of address parts. fromJson
 * fills it from a Jackson stream, and package-private setters fill it from string pairs and an
 * Esri shape buffer. Location and spatial reference come from LocatorResult, whose equals and
 * hashCode this class extends with the address map.
 */
package com.esri.core.tasks.geocode;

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
public class LocatorReverseGeocodeResult extends LocatorResult {

	HashMap<String, String> addressFields = new HashMap<String, String>();

	public static LocatorReverseGeocodeResult fromJson(JsonParser parser) throws IOException {
		LocatorReverseGeocodeResult result = new LocatorReverseGeocodeResult();
		// A parser that is already closed yields an empty result with no location instead of an
		// error.
		if (!parser.isClosed()) {

			if (!GeometryJsonUtils.isStartObject(parser)) {
				throw new EsriServiceException("This response cannot be parsed.");
			}

			while (parser.nextToken() != JsonToken.END_OBJECT) {

				String currentname = parser.getCurrentName();
				parser.nextToken();
				// The nested address object is flattened: each of its keys becomes an entry in
				// addressFields with its value as text. Keys other than address and location are
				// skipped whole.
				if ("address".equals(currentname)) {
					while (parser.nextToken() != JsonToken.END_OBJECT) {
						currentname = parser.getCurrentName();
						parser.nextToken();
						result.addressFields.put(currentname, parser.getText());
					}
				} else if ("location".equals(currentname)) {
					MapGeometry geometry = GeometryEngine.jsonToGeometry(parser);
					result.location = (Point) geometry.getGeometry();
				} else {
					parser.skipChildren();
				}
			}

		}
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		// super.equals checks identity, null and class and compares location, so obj is non-null
		// and of this class by the cast below.
		if (!super.equals(obj))
			return false;
		if (getClass() != obj.getClass())
			return false;
		LocatorReverseGeocodeResult other = (LocatorReverseGeocodeResult) obj;
		if (addressFields == null) {
			if (other.addressFields != null)
				return false;
		} else if (!addressFields.equals(other.addressFields))
			return false;
		return true;
	}

	public Map<String, String> getAddressFields() {
		return addressFields;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = super.hashCode();
		result = prime * result
				+ ((addressFields == null) ? 0 : addressFields.hashCode());
		return result;
	}
	
	/**
	 * Takes alternating name and value entries; an odd last entry is ignored. The array must not
	 * be null, since its length is read without a check.
	 */
	void setAddressFields(String[] fields) {
		for (int i = 0; i < fields.length - 1; i += 2) {
			this.addressFields.put(fields[i], fields[i + 1]);
		}
	}

	/**
	 * Decodes with Type.Unknown, so the buffer's own geometry type decides what is built, and the
	 * result is cast to Point.
	 */
	void setPoint(byte[] location) {
		Point pt = (Point) GeometryEngine.geometryFromEsriShape(location,
				Type.Unknown);
		this.location = pt;
	}

	void setSpatialReference(String spatialref) {
		this.spatialreference = SpatialReference.create(spatialref);
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("LocatorReverseGeocodeResult [addressFields=");
		builder.append(addressFields);
		builder.append(", location=[");
		if (this.location != null) {
			builder.append(this.location.getX() + ", " + this.location.getY());
		}
		builder.append("]");
		builder.append("]");
		return builder.toString();
	}

}
