package com.esri.core.tasks.na;

import com.esri.core.geometry.Envelope;
import com.esri.core.geometry.Geometry;
import com.esri.core.geometry.GeometryEngine;
import com.esri.core.internal.util.GeometryJsonUtils;
import com.esri.core.map.FeatureSet;
import com.esri.core.map.Graphic;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

import java.io.IOException;
/**
 * <p>
 * {@code RouteResult} contains the output from a route task {@code solve()}
 * request. It includes a {@link com.esri.core.tasks.na.Route} object for each
 * route generated. It also includes the stops and barriers Feature Sets.
 * </p>
 */
public class RouteResult extends NAResult {

	/**
	 * Starts non-null so both constructors can append to it. getRoutes hands out a copy of this
	 * list, not the list itself.
	 */
	private List<Route> routes = new ArrayList<Route>();
	private FeatureSet stops = null;

	RouteResult() {

	}

	/**
	 * Builds a result from a native solve result handle. The handle is
	 * disposed afterwards.
	 */
	RouteResult(long nativeResultHandle, RouteParameters rParams) {
		
		// The native path always yields exactly one Route. It is filled from the handle and added
		// to routes at the end.
		Route route = new Route();
		// Insertion order is kept, so the summary keys read Total_* costs, then TotalViolation_,
		// TotalWait_, StartTime, EndTime.
		Map<String,Object> summaryAtts = new LinkedHashMap<String, Object>();
		Geometry routeEnv = GeometryEngine.geometryFromEsriShape(getEnvelope(nativeResultHandle), Geometry.Type.Envelope);
		Geometry routeGeometry = GeometryEngine.geometryFromEsriShape(getRoute(nativeResultHandle), Geometry.Type.Polyline);
		RouteDirection[] directions = getDirections(nativeResultHandle);
		SolveCondition[] cond = getConditions(nativeResultHandle);
		// With no conditions, messages is left as it was. Every message from a condition is added
		// with the fixed value 50.
		if (cond != null && cond.length > 0) {
			this.messages = new ArrayList<NAMessage>();
			for (SolveCondition each : cond) {
				if (each != null) {
					String[] messages = each.getMessagesForCondition(rParams);
					if (messages != null) {
						for (String m : messages) {
							this.messages.add(new NAMessage(50, m));
						}
					}
				}
			}
		}
		//Add the costs as summary attributes
		List<String> costAtts = new ArrayList<String>(Arrays.asList(rParams.getAccumulateAttributeNames()));
		// The impedance name goes last, and getTotalCosts returns values in name order, so
		// costVals[k] belongs to costAttNames[k]. E.g. accumulate ["Miles"] with impedance
		// "Minutes" gives Total_Miles and Total_Minutes. A name listed twice yields one key
		// holding the later value.
		costAtts.add(rParams.getImpedanceAttributeName());
		String[] costAttNames = costAtts.toArray(new String[costAtts.size()]);
		double[] costVals = getTotalCosts(nativeResultHandle, costAttNames);
		for (int k =0; k< costVals.length;k++){
			summaryAtts.put("Total_"+costAttNames[k], costVals[k]);
		}
		double vtime = getTotalViolation(nativeResultHandle);
		double wtime= getTotalWait(nativeResultHandle);
		summaryAtts.put("TotalViolation_"+rParams.getImpedanceAttributeName(), vtime);
		summaryAtts.put("TotalWait_"+rParams.getImpedanceAttributeName(),wtime);
		route.totalWaitTime = wtime;
		route.totalViolationTime = vtime;
	    summaryAtts.put("StartTime", getLocalStartTime(nativeResultHandle));
		summaryAtts.put("EndTime", getLocalEndTime(nativeResultHandle));
		// Length and drive time are summed from the direction items, so directions must be
		// non-null here. An empty array gives 0 for both.
		double driveTime = 0;
		double totalLength = 0;
		// accumulate directions lengths and minutes
		for (RouteDirection dir : directions) {
			driveTime += dir.getMinutes();
			totalLength += dir.getLength();
		}
		route.totalLength = totalLength;
		route.totalDriveTime = driveTime;
		route.envelope = (Envelope) routeEnv;
		// totalStopTime is not set in this constructor. With drive 12.5 and wait 3, totalTime is
		// 15.5 plus whatever totalStopTime already holds.
		route.totalTime = route.totalDriveTime + route.totalStopTime + route.totalWaitTime;
		route.route = new Graphic(routeGeometry, null, summaryAtts);
		route.routingDirections = Arrays.asList(directions);
		// Each return flag casts rParams to LocalRouteParameters. A feature set is attached only
		// when the clone is non-null, so a set flag can still leave the field null.
		if (rParams.isReturnStops()) {
			FeatureSet stopsFS = new FeatureSet();
			Graphic[] stops = ((LocalRouteParameters) rParams).cloneStops();
			if (stops != null) {
				stopsFS.setGraphics(stops);
				stopsFS.setSpatialReference(rParams.getOutSpatialReference());
				this.stops = stopsFS;
			}
		}
	
		if (rParams.isReturnPointBarriers()) {
			FeatureSet barriersFS = new FeatureSet();
			Graphic[] barriers = ((LocalRouteParameters) rParams).clonePointBarriers();
			if (barriers != null) {
				barriersFS.setGraphics(barriers);
				barriersFS.setSpatialReference(rParams.getOutSpatialReference());
				this.pointBarriers = barriersFS;
			}
		}

		if (rParams.isReturnPolylineBarriers()) {
			FeatureSet barriersFS = new FeatureSet();
			Graphic[] barriers = ((LocalRouteParameters) rParams).clonePolylineBarriers();
			if (barriers != null) {
				barriersFS.setGraphics(barriers);
				barriersFS.setSpatialReference(rParams.getOutSpatialReference());
				this.polylineBarriers = barriersFS;
			}
		}

		if (rParams.isReturnPolygonBarriers()) {
			FeatureSet barriersFS = new FeatureSet();
			Graphic[] barriers = ((LocalRouteParameters) rParams).clonePolygonBarriers();
			if (barriers != null) {
				barriersFS.setGraphics(barriers);
				barriersFS.setSpatialReference(rParams.getOutSpatialReference());
				this.polygonBarriers = barriersFS;
			}
		}
		this.routes.add(route);
		// Must stay last: every native getter above reads this handle, and it must not be used
		// after disposal.
		dispose(nativeResultHandle);
	}

	/**
	 * Releases the native result.
	 */
	private native void dispose(long nativeHandle);

	/**
	 * Parses a route result from JSON. Returns null if the parser is not at the
	 * start of an object.
	 */
	public static RouteResult fromJson(JsonParser parser)
			throws JsonParseException, IOException {
		// Returns null when the parser is not at the start of an object.
		if (!GeometryJsonUtils.isStartObject(parser)) {
			return null;
		}

		RouteResult rr = new RouteResult();
		// "routes" and "directions" may arrive in either order. Route graphics are held in
		// tmpRoutes and paired with directions only after the whole object is read.
		Map<Integer, Route> id2Routes = new HashMap<Integer, Route>();
		ArrayList<Graphic> tmpRoutes = new ArrayList<Graphic>();

		String key;
		while (parser.nextToken() != JsonToken.END_OBJECT) {
			key = parser.getCurrentName();
			parser.nextToken();
			if ("directions".equals(key)) {
				if(parser.getCurrentToken()==JsonToken.START_ARRAY){
					while (parser.nextToken() != JsonToken.END_ARRAY) {
						Route nextRoute = new Route();
						while (parser.nextToken() != JsonToken.END_OBJECT) {
							key = parser.getCurrentName();
							parser.nextToken();
							if ("routeId".equals(key)) {
								nextRoute.routeID = parser.getIntValue();
							} else if ("routeName".equals(key)) {
								nextRoute.routeName = parser.getText();
							} else if ("summary".equals(key)) {
								if(parser.getCurrentToken()==JsonToken.START_OBJECT){
									while (parser.nextToken() != JsonToken.END_OBJECT) {
										key = parser.getCurrentName();
										parser.nextToken();
										if ("totalLength".equals(key)) {
											nextRoute.totalLength = parser.getDoubleValue();
										} else if ("totalTime".equals(key)) {
											nextRoute.totalTime = parser.getDoubleValue();
										} else if ("totalDriveTime".equals(key)) {
											nextRoute.totalDriveTime = parser.getDoubleValue();
										} else if ("envelope".equals(key)) {
											if(parser.getCurrentToken()==JsonToken.START_OBJECT){
												Geometry geom = GeometryEngine.jsonToGeometry(parser).getGeometry();
												nextRoute.envelope = (Envelope)geom;
											}
										}
									}
								}
							} else if ("features".equals(key)) {
								if(parser.getCurrentToken()==JsonToken.START_ARRAY){
									// Direction items are appended to the Route's own list, in the
									// order they appear.
									List<RouteDirection> routeDirs = nextRoute.routingDirections;
									while (parser.nextToken() != JsonToken.END_ARRAY) {
										RouteDirection nextRouteDir = RouteDirection.fromJson(parser);
										routeDirs.add(nextRouteDir);
									}
								}
							}
						}
						// A later entry with the same routeId replaces the earlier Route.
						id2Routes.put(nextRoute.routeID, nextRoute);
					}
				}

			} else if ("routes".equals(key)) {
				FeatureSet fs = FeatureSet.fromJson(parser,false,-1);
				Graphic[] graphicsArray = fs.getGraphics();
				for (Graphic g : graphicsArray)
					tmpRoutes.add(g);

			} else if ("stops".equals(key)) {
				rr.stops = FeatureSet.fromJson(parser,false,-1);

			} else if ("barriers".equals(key)) {
				rr.pointBarriers = FeatureSet.fromJson(parser,false,-1);

			} else if ("polylineBarriers".equals(key)) {
				rr.polylineBarriers = FeatureSet.fromJson(parser,false,-1);
			} else if ("polygonBarriers".equals(key)) {
				rr.polygonBarriers = FeatureSet.fromJson(parser,false,-1);
			} else if ("messages".equals(key)) {
				if(parser.getCurrentToken()==JsonToken.START_ARRAY){
					rr.messages = new ArrayList<NAMessage>();
					while (parser.nextToken() != JsonToken.END_ARRAY) {
						NAMessage nextMessage = NAMessage.fromJson(parser);
						rr.messages.add(nextMessage);
					}
				}
			} else{
				// Keys not named above are not stored.
				parser.skipChildren();
			}

		}

		// Each route graphic is matched to its Route when the graphic's "ObjectID" equals the
		// routeId from directions. Routes come out in HashMap order, not the order the server sent
		// them.
		if (!id2Routes.isEmpty()) {
			for (Graphic g : tmpRoutes) {
				Route r = id2Routes.get((Integer) g.getAttributeValue("ObjectID"));
				r.route = g;
			}
			rr.routes.addAll(id2Routes.values());
		}
		else{
			// Without directions, each route graphic becomes a Route holding only its graphic.
			for (Graphic g : tmpRoutes) {
				Route r = new Route();
				r.route = g;
				rr.routes.add(r);
			}
		}


		return rr;
	}

	/**
	 * Gets the directions.
	 * 
	 * @return the directions
	 */
	private native RouteDirection[] getDirections(long nativeHandle);
	
	/**
	 * Gets the accumulated attributes costs.
	 * 
	 * @param attributeNames names of the attributes to get total values for.
	 * 
	 * @return the total costs, in the same order as the attribute names
	 */
	private native double[] getTotalCosts(long nativeHandle, String[] attributeNames);
	
	/**
	 * Gets the total constraint violation.
	 * 
	 * @return the total violation
	 */
	private native double getTotalViolation(long nativeHandle);

	/**
	 * Gets the total wait time.
	 * 
	 * @return the total wait time
	 */
	private native double getTotalWait(long nativeHandle);

	/**
	 * Gets the local start time.
	 * 
	 * @return the local start time
	 */
	private native long getLocalStartTime(long nativeHandle);
	
	/**
	 * Gets the local end time.
	 * 
	 * @return the local end time
	 */
	private native long getLocalEndTime(long nativeHandle);

	/**
	 * Gets the solve conditions.
	 * 
	 * @return the solve conditions
	 */
	private native SolveCondition[] getConditions(long nativeHandle);
		
	/**
	 * Gets the envelope.
	 * 
	 * @return the envelope
	 */
	private native byte[] getEnvelope(long nativeHandle);
	
	/**
	 * Gets the route geometry as an Esri shape.
	 * 
	 * @return the route geometry
	 */
	private native byte[] getRoute(long nativeHandle);

	/**
	 * Only routes and stops are compared; messages and barriers are ignored. This matches
	 * hashCode.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		RouteResult that = (RouteResult) obj;
		if (routes == null) {
			if (that.routes != null) {
				return false;
			}
		} else if (!this.routes.equals(that.routes)) {
			return false;
		}

		if (stops == null) {
			if (that.stops != null)
				return false;
		} else if (!stops.equals(that.stops))
			return false;

		return true;
	}

	/**
	 * Gets the list of {@link Route} objects.
	 * 
	 * @return list of routes.
	 */
	public List<Route> getRoutes() {
		// The list is copied, but the Route objects are shared with this result.
		return new ArrayList<Route>(routes);
	}

	/**
	 * Returns a {@link FeatureSet} object representing the input stops with
	 * related information. To get them, make sure that
	 * {@link RouteParameters#setReturnStops(boolean)} is set to true
	 * 
	 * @return {@link FeatureSet} object
	 */
	public FeatureSet getStops() {
		// Null when no stops were returned. Otherwise a new FeatureSet carrying the same graphics
		// and spatial reference.
		FeatureSet clone = null;
		if (stops != null) {
			clone = new FeatureSet();
			clone.setGraphics(stops.getGraphics());
			clone.setSpatialReference(stops.getSpatialReference());
		}
		return clone;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((routes == null) ? 0 : routes.hashCode());
		result = prime * result + ((stops == null) ? 0 : stops.hashCode());
		return result;
	}

	@Override
	public String toString() {
		// Lists at most the first three routes.
		return "RouteResult [routes="
				+ (routes != null ? routes.subList(0,
						Math.min(routes.size(), 3)) : null) + ", stops=" + stops
				+ "]";
	}

	
	/**
	 * Forwards the same values to every route; does nothing when there are no routes.
	 */
	void updateConvenience(String serverUrl, String token, double startTime, double speed, double spatialRef){
		for (Route r:routes){
			r.updateConvenience(serverUrl, token, startTime, speed, spatialRef);
		}
	}

}
