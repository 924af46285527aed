package com.esri.core.tasks.na;

import com.esri.core.internal.util.GeometryJsonUtils;
import com.esri.core.map.FeatureSet;

import java.util.ArrayList;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

import java.io.IOException;
/**
 * ServiceAreaResult contains the output from ServiceAreaTask solve operation.
 * 
 */
public class ServiceAreaResult extends NAResult {

	/**
	 * Each of these stays null when its key is absent from the JSON.
	 */
	private FeatureSet serviceAreaPolygons;
	private FeatureSet serviceAreaPolylines;
	private FeatureSet facilities;

	/**
	 * Parses a service area result from JSON. Returns null if the parser is not
	 * at the start of an object.
	 */
	public static ServiceAreaResult fromJson(JsonParser parser)
			throws JsonParseException, IOException {
		// Returns null when the parser is not at the start of an object.
		if (!GeometryJsonUtils.isStartObject(parser)) {
			return null;
		}

		ServiceAreaResult sar = new ServiceAreaResult();

		String key;
		// Keys not named below are not stored. A repeated key replaces the earlier value.
		while (parser.nextToken() != JsonToken.END_OBJECT) {
			key = parser.getCurrentName();
			parser.nextToken();
			if ("saPolygons".equals(key)) {
				sar.serviceAreaPolygons = FeatureSet.fromJson(parser,false,-1);

			} else if ("saPolylines".equals(key)) {
				sar.serviceAreaPolylines = FeatureSet.fromJson(parser,false,-1);

			} else if ("facilities".equals(key)) {
				sar.facilities = FeatureSet.fromJson(parser,false,-1);

			} else if ("barriers".equals(key)) {
				sar.pointBarriers = FeatureSet.fromJson(parser,false,-1);

			} else if ("polylineBarriers".equals(key)) {
				sar.polylineBarriers = FeatureSet.fromJson(parser,false,-1);
			} else if ("polygonBarriers".equals(key)) {
				sar.polygonBarriers = FeatureSet.fromJson(parser,false,-1);
			} else if ("messages".equals(key)) {
				// messages is created only when its value is an array, and is otherwise left as it
				// was.
				if(parser.getCurrentToken()==JsonToken.START_ARRAY){
					sar.messages = new ArrayList<NAMessage>();
					while (parser.nextToken() != JsonToken.END_ARRAY) {
						NAMessage nextMessage = NAMessage.fromJson(parser);
						sar.messages.add(nextMessage);
					}
				}
			} else {
				parser.skipChildren();
			}

		}

		return sar;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		// Inherited fields are compared first, and hashCode starts from super.hashCode to match.
		if (!super.equals(obj))
			return false;
		if (getClass() != obj.getClass()) {
			return false;
		}
		ServiceAreaResult that = (ServiceAreaResult) obj;
		if (serviceAreaPolygons == null) {
			if (that.serviceAreaPolygons != null) {
				return false;
			}
		} else if (!this.serviceAreaPolygons.equals(that.serviceAreaPolygons)) {
			return false;
		}

		if (serviceAreaPolylines == null) {
			if (that.serviceAreaPolylines != null) {
				return false;
			}
		} else if (!this.serviceAreaPolylines
				.equals(that.serviceAreaPolylines)) {
			return false;
		}

		if (facilities == null) {
			if (that.facilities != null)
				return false;
		} else if (!facilities.equals(that.facilities))
			return false;

		return true;
	}

	/**
	 * Returns the facilities specified as inputs to the service area task.
	 * The setReturnFacilities method must be set to true in the parameters
	 * prior to solving for them to be returned.
	 * 
	 * @return the {@link FeatureSet} object representing the facilities as
	 *         inputs
	 */
	public FeatureSet getFacilities() {
		// Null when absent. Otherwise a new FeatureSet with the same graphics and spatial
		// reference; the same holds for the two getters below.
		FeatureSet clone = null;
		if (facilities != null) {
			clone = new FeatureSet();
			clone.setGraphics(facilities.getGraphics());
			clone.setSpatialReference(facilities.getSpatialReference());
		}
		return clone;
	}

	/**
	 * Returns polygons representing the service areas.
	 * 
	 * @return a {@link FeatureSet} representing polygons.
	 */
	public FeatureSet getServiceAreaPolygons() {
		FeatureSet clone = null;
		if (serviceAreaPolygons != null) {
			clone = new FeatureSet();
			clone.setGraphics(serviceAreaPolygons.getGraphics());
			clone.setSpatialReference(serviceAreaPolygons.getSpatialReference());
		}
		return clone;
	}

	/**
	 * Returns lines representing the service areas.
	 * 
	 * @return a {@link FeatureSet} representing lines
	 */
	public FeatureSet getServiceAreaPolylines() {
		FeatureSet clone = null;
		if (serviceAreaPolylines != null) {
			clone = new FeatureSet();
			clone.setGraphics(serviceAreaPolylines.getGraphics());
			clone.setSpatialReference(serviceAreaPolylines.getSpatialReference());
		}
		return clone;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = super.hashCode();
		result = prime
				* result
				+ ((serviceAreaPolygons == null) ? 0 : serviceAreaPolygons
						.hashCode());
		result = prime
				* result
				+ ((serviceAreaPolylines == null) ? 0 : serviceAreaPolylines
						.hashCode());
		result = prime * result
				+ ((facilities == null) ? 0 : facilities.hashCode());
		return result;
	}

	@Override
	public String toString() {
		// Shows only the facilities, not the service area polygons or lines.
		return "ServiceAreaResult [Facilities=" + facilities + "]";
	}

}
