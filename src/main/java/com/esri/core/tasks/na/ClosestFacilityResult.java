/*
 * Turns a closest-facility JSON response into routes, facilities, incidents, barriers and
 * messages, and hands them out through getters that return new containers. fromJson reads the
 * top-level object in a single pass. Each "directions" entry becomes a Route keyed by its routeId,
 * and "routes" adds route graphics. The two are joined only after the loop, so it does not matter
 * which key comes first. The barrier and message fields are inherited from NAResult and filled in
 * here. equals and hashCode add facilities, incidents and routes to the NAResult versions.
 */
package com.esri.core.tasks.na;

import com.esri.core.geometry.Envelope;
import com.esri.core.geometry.Geometry;
import com.esri.core.geometry.GeometryEngine;
import com.esri.core.internal.util.GeometryJsonUtils;
import com.esri.core.map.FeatureSet;
import com.esri.core.map.Graphic;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

import java.io.IOException;
/**
 * Contains the result of a ClosestFacilityTask operation. The result object
 * contains one or more routes to the nearest facilities from the incidents.
 * 
 */
public class ClosestFacilityResult extends NAResult {

	/**
	 * Starts as an empty list, so fromJson can addAll into it and getRoutes can copy it without a
	 * null check. facilities and incidents stay null when the response has no such key.
	 */
	private List<Route> routes = new ArrayList<Route>();
	private FeatureSet facilities = null;
	private FeatureSet incidents = null;

	public static ClosestFacilityResult fromJson(JsonParser jp)
			throws JsonParseException, IOException {

		// Returns null rather than throwing when the parser is not at an object start, so callers
		// must check for null.
		if (!GeometryJsonUtils.isStartObject(jp)) {
			 
			return null;
		}

		ClosestFacilityResult cfResult = new ClosestFacilityResult();

		// Keyed by routeId, so a later directions entry with the same routeId replaces the earlier
		// Route.
		Map<Integer, Route> tempRoutes = new HashMap<Integer, Route>();
		List<Graphic> routeGraphics = new ArrayList<Graphic>();

		while (jp.nextToken() != JsonToken.END_OBJECT) {
			String propName = jp.getCurrentName();
			// Moves from the field name to its value, so each branch below starts on the value's
			// first token. The final skipChildren depends on this to step over an unknown object
			// or array in one call.
			jp.nextToken();

			if (("directions").equals(propName)) {

				if (jp.getCurrentToken() == JsonToken.START_ARRAY) {

					while (jp.nextToken() != JsonToken.END_ARRAY) {

						Route route = new Route();

						while (jp.nextToken() != JsonToken.END_OBJECT) {

							String subPropName = jp.getCurrentName();
							jp.nextToken();

							if (("routeId").equals(subPropName)) {

								route.routeID = jp.getIntValue();

							} else if (("routeName").equals(subPropName)) {

								route.routeName = jp.getText();

							} else if (("summary").equals(subPropName)) {

								if (jp.getCurrentToken() == JsonToken.START_OBJECT) {

									while (jp.nextToken() != JsonToken.END_OBJECT) {

										String subSubPropName = jp.getCurrentName();
										jp.nextToken();

										if (("totalLength")
												.equals(subSubPropName)) {
											route.totalLength = jp.getDoubleValue();
										} else if (("totalTime")
												.equals(subSubPropName)) {
											route.totalTime = jp.getDoubleValue();
										} else if (("totalDriveTime")
												.equals(subSubPropName)) {
											route.totalDriveTime = jp.getDoubleValue();
										} else if (("envelope")
												.equals(subSubPropName)) {
											// The envelope is parsed only when its value is an
											// object; otherwise route.envelope keeps its prior
											// value.
											if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
												Geometry g = GeometryEngine
														.jsonToGeometry(jp)
														.getGeometry();
												route.envelope = (Envelope) g;
											}
										}

									}

								}

							} else if (("features").equals(subPropName)) {

								if (jp.getCurrentToken() == JsonToken.START_ARRAY) {

									while (jp.nextToken() != JsonToken.END_ARRAY) {

										route.routingDirections
												.add(RouteDirection
														.fromJson(jp));

									}
								}
							}

						}

						// The Route is stored only after its whole object has been read, so the
						// summary and features are both complete when it is joined with its
						// graphic.
						tempRoutes.put(route.routeID, route);

					}
				}
			} else if (("routes").equals(propName)) {

				FeatureSet fS = FeatureSet.fromJson(jp, false, -1);
				Graphic[] gras = fS.getGraphics();

				for (Graphic g : gras) {
					routeGraphics.add(g);
				}

			} else if (("facilities").equals(propName)) {
				cfResult.facilities = FeatureSet.fromJson(jp, false, -1);
			} else if (("incidents").equals(propName)) {
				cfResult.incidents = FeatureSet.fromJson(jp, false, -1);
			} else if (("barriers").equals(propName)) {
				cfResult.pointBarriers = FeatureSet.fromJson(jp, false, -1);
			} else if (("polylineBarriers").equals(propName)) {
				cfResult.polylineBarriers = FeatureSet.fromJson(jp, false, -1);
			} else if (("polygonBarriers").equals(propName)) {
				cfResult.polygonBarriers = FeatureSet.fromJson(jp, false, -1);
			} else if (("messages").equals(propName)) {

				// The messages list is created only for an array value; any other value leaves the
				// inherited messages field as it was.
				if (jp.getCurrentToken() == JsonToken.START_ARRAY) {

					cfResult.messages = new ArrayList<NAMessage>();

					while (jp.nextToken() != JsonToken.END_ARRAY) {

						cfResult.messages.add(NAMessage.fromJson(jp));

					}
				}

			} else {
				jp.skipChildren();
			}

		}

		// Attach each route graphic to the directions entry with the same ObjectID
		if (!tempRoutes.isEmpty()) {
			for (Graphic g : routeGraphics) {
				int routeId = ((Integer) g.getAttributeValue("ObjectID"))
						.intValue();
				Route r = tempRoutes.get(routeId);
				r.route = g;
			}

			// HashMap.values() gives no set order, so route order need not match the order of the
			// directions array.
			cfResult.routes.addAll(tempRoutes.values());
		} else {
			// With no directions, each route graphic becomes its own Route, in graphic order, and
			// carries no summary or direction data.
			for (Graphic g : routeGraphics) {
				Route r = new Route();
				r.route = g;
				cfResult.routes.add(r);
			}
		}

		return cfResult;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (!super.equals(obj))
			return false;
		if (getClass() != obj.getClass())
			return false;
		ClosestFacilityResult other = (ClosestFacilityResult) obj;
		// routes is compared with List.equals, so two results holding the same routes in a
		// different order are not equal.
		if (facilities == null) {
			if (other.facilities != null)
				return false;
		} else if (!facilities.equals(other.facilities))
			return false;
		if (incidents == null) {
			if (other.incidents != null)
				return false;
		} else if (!incidents.equals(other.incidents))
			return false;
		if (routes == null) {
			if (other.routes != null)
				return false;
		} else if (!routes.equals(other.routes))
			return false;
		return true;
	}

	/**
	 * Returns a set of facilities found for each incident.
	 * 
	 * @return Facility set.
	 */
	public FeatureSet getFacilities() {
		FeatureSet fSet = null;

		if (facilities == null) {
			fSet = null;
		} else {
			// Builds a new FeatureSet that carries only the stored set's graphics and spatial
			// reference, so setting fields on the returned set leaves the stored one unchanged.
			fSet = new FeatureSet();
			fSet.setGraphics(this.facilities.getGraphics());
			fSet.setSpatialReference(this.facilities.getSpatialReference());
		}

		return fSet;
	}

	/**
	 * Returns a set of incidents included in the network analysis.
	 * 
	 * @return Incident set.
	 */
	public FeatureSet getIncidents() {
		FeatureSet fSet = null;

		if (incidents == null) {
			fSet = null;
		} else {
			fSet = new FeatureSet();
			fSet.setGraphics(this.incidents.getGraphics());
			fSet.setSpatialReference(this.incidents.getSpatialReference());
		}

		return fSet;
	}

	/**
	 * Returns a list of routes from the closest facility task.
	 * 
	 * @return List of routes.
	 */
	public List<Route> getRoutes() {
		// Copies the list so callers can add or remove entries; the Route objects themselves are
		// shared.
		return new ArrayList<Route>(routes);
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = super.hashCode();
		result = prime * result
				+ ((facilities == null) ? 0 : facilities.hashCode());
		result = prime * result
				+ ((incidents == null) ? 0 : incidents.hashCode());
		result = prime * result + ((routes == null) ? 0 : routes.hashCode());
		return result;
	}

	@Override
	public String toString() {
		// Only facilities appear in this text; routes, incidents and the inherited fields are left
		// out.
		return "ClosestFacilityResult [Facilities=" + facilities + "]";
	}
}
