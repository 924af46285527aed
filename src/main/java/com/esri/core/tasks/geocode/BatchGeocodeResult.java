/*
 * Turns one batch geocode JSON response object into a list of LocatorGeocodeResult entries plus an
 * optional spatial reference. fromJson is the only way the shown code fills an instance; the
 * constructor leaves an empty list and a null spatial reference.
 */
package com.esri.core.tasks.geocode;

import com.esri.core.geometry.SpatialReference;
import com.esri.core.internal.util.GeometryJsonUtils;
import com.esri.core.io.EsriServiceException;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

import java.io.IOException;
/**
 * The result of batch geocode.
 * 
*/
public class BatchGeocodeResult {

	private List<LocatorGeocodeResult> _locations;
	private SpatialReference _spatialReference;

	public BatchGeocodeResult() {
		this._locations = new ArrayList<LocatorGeocodeResult>();
	}

	public static BatchGeocodeResult fromJson(JsonParser parser) throws IOException {
		if (!GeometryJsonUtils.isStartObject(parser))
			throw new EsriServiceException("This response cannot be parsed.");

		BatchGeocodeResult result = new BatchGeocodeResult();

		// Each pass reads a field name, moves to its value and handles it, so the parser must end
		// each branch on that value's last token.
		while (parser.nextToken() != JsonToken.END_OBJECT) {
			String fieldname = parser.getCurrentName();

			parser.nextToken();

			// A null parse result leaves the spatial reference unset.
			if ("spatialReference".equals(fieldname)) {
				SpatialReference spatialReference = SpatialReference
						.fromJson(parser);
				if (spatialReference != null)
					result.setSpatialReference(spatialReference);
			} else if ("locations".equals(fieldname)) {
				// Each nextToken moves to the next array element; the loop assumes the element
				// parser stops on that element's end token.
				while (parser.nextToken() != JsonToken.END_ARRAY) {
					LocatorGeocodeResult lgr = LocatorGeocodeResult
							.fromJson(parser);
					if (lgr != null)
						result._locations.add(lgr);
				}
			} else {
				// Consumes nested objects or arrays of unknown fields so the loop resumes at the
				// next field name.
				parser.skipChildren();
			}
		}

		return result;
	}

	/**
	 * Gets the geocoded addresses result.
	 * 
	 * @return The geocoded addresses result.
	 */
	public List<LocatorGeocodeResult> getLocations() {
		// Returns the internal list itself, so callers' changes affect this result.
		return _locations;
	}

	/**
	 * Gets the spatial reference of the locations.
	 * 
	 * @return The spatial reference of the locations.
	 */
	public SpatialReference getSpatialReference() {
		return _spatialReference;
	}

	void setSpatialReference(SpatialReference spatialReference) {
		_spatialReference = spatialReference;
	}
}
