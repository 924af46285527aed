/*
 * Route parameters for an online route service, stored in an internal route parameter object that
 * each getter and setter reads or writes through. The constructor puts a fresh internal object in
 * the inherited _params field, and OnlineRouteTask may replace it with the defaults fetched from
 * the service. getParams casts that field back so the route-specific options can be reached. Stops
 * are stored as the internal object's facilities.
 */
package com.esri.core.tasks.na;

import java.util.Date;

class OnlineRouteParameters extends NAParameters implements RouteParameters {

	public OnlineRouteParameters() {
		_params = new com.esri.core.internal.tasks.network.RouteParameters();
	}

	/**
	 * Holds nothing to release, so disposal does nothing.
	 */
	@Override
	public void dispose() {}

	@Override
	public String getDirectionsLanguage() {
		return getParams().getDirectionsLanguage();
	}

	@Override
	public DirectionsLengthUnit getDirectionsLengthUnit() {
		return getParams().getDirectionsLengthUnit();
	}

	@Override
	public DirectionsOutputType getDirectionsOutputType() {
		return getParams().getDirectionsOutputType();
	}

	@Override
	public String getDirectionsStyleName() {
		return getParams().getDirectionsStyleName();
	}

	public String getDirectionsTimeAttributeName() {
		return getParams().getDirectionsTimeAttributeName();
	}

	@Override
	public boolean getFindBestSequence() {
		return getParams().getFindBestSequence();
	}

	@Override
	public boolean getIgnoreInvalidLocations() {
		return getParams().getIgnoreInvalidLocations();
	}

	/**
	 * The cast holds while _params keeps the internal route type, which is what the constructor
	 * and OnlineRouteTask store there.
	 */
	com.esri.core.internal.tasks.network.RouteParameters getParams(){
		return (com.esri.core.internal.tasks.network.RouteParameters) _params;
	}


	@Override
	public boolean getPreserveFirstStop() {
		return getParams().getPreserveFirstStop();
	}

	@Override
	public boolean getPreserveLastStop() {
		return getParams().getPreserveLastStop();
	}

	@Override
	public Date getStartTime() {
		long startTimeMilliseconds = getParams().getStartTime();
		// Zero means no start time, so a Date at exactly epoch zero also reads back as null.
		if (startTimeMilliseconds == 0) {
			return null;
		} else {
			return new Date(startTimeMilliseconds);
		}
	}

	@Override
	public NAFeatures getStops() {
		// Stops are held as facilities in the internal parameters.
		return getParams().getFacilities();
	}

	@Override
	public boolean getUseTimeWindows() {
		return getParams().getUseTimeWindows();
	}

	@Override
	public boolean isReturnDirections() {
		return getParams().isReturnDirections();
	}

	@Override
	public boolean isReturnRoutes() {
		return getParams().isReturnRoutes();
	}

	@Override
	public boolean isReturnStops() {
		return getParams().isReturnStops();
	}

	@Override
	public void setDirectionsLanguage(String directionsLanguage) {
		getParams().setDirectionsLanguage(directionsLanguage);
	}

	@Override
	public void setDirectionsLengthUnit(
			DirectionsLengthUnit directionsLengthUnit) {
		getParams().setDirectionsLengthUnit(directionsLengthUnit);
	}

	@Override
	public void setDirectionsOutputType(DirectionsOutputType directionsOutputType) {
		getParams().setDirectionsOutputType(directionsOutputType);
	}

	@Override
	public void setDirectionsStyleName(String directionsStyleName) {
		getParams().setDirectionsStyleName(directionsStyleName);
	}

	/**
	 * Not part of the interface. OnlineRouteTask calls it during solve to apply the directions
	 * time attribute returned by its attribute helper.
	 */
	public void setDirectionsTimeAttributeName(String directionsTimeAttributeName) {
		getParams().setDirectionsTimeAttributeName(directionsTimeAttributeName);
	}

	@Override
	public void setFindBestSequence(Boolean findBestSequence) {
		getParams().setFindBestSequence(findBestSequence);
	}

	@Override
	public void setIgnoreInvalidLocations(Boolean ignoreInvalidLocations) {
		getParams().setIgnoreInvalidLocations(ignoreInvalidLocations);
	}

	@Override
	public void setPreserveFirstStop(Boolean preserveFirstStop) {
		getParams().setPreserveFirstStop(preserveFirstStop);
	}

	@Override
	public void setPreserveLastStop(Boolean preserveLastStop) {
		getParams().setPreserveLastStop(preserveLastStop);
	}

	@Override
	public void setReturnDirections(boolean returnDirections) {
		getParams().setReturnDirections(returnDirections);
	}

	@Override
	public void setReturnRoutes(boolean returnRoutes) {
		getParams().setReturnRoutes(returnRoutes);
	}

	@Override
	public void setReturnStops(boolean returnStops) {
		getParams().setReturnStops(returnStops);
	}

	@Override
	public void setStartTime(Date startTime) {
		// A null start time is stored as 0 milliseconds.
		getParams().setTimeOfDay(startTime == null ? 0L : startTime.getTime());
	}

	@Override
	public void setStops(NAFeatures stops) {
		getParams().setFacilities(stops);
	}

	@Override
	public void setUseTimeWindows(Boolean useTimeWindows) {
		getParams().setUseTimeWindows(useTimeWindows);
	}

}
