package com.esri.core.tasks.na;

/**
 * The input object that defines the parameters for a ClosestFacilityTask.
 * 
 */
public class ClosestFacilityParameters extends NAParameters {

	/**
	 * Initialize a new instance of the ClosestFacilityParameters class.
	 */
	public ClosestFacilityParameters() {
		// Every accessor in this class casts _params to this internal ClosestFacilityParameters
		// type. _params must therefore only ever hold that type; anything else makes each getter
		// and setter throw ClassCastException.
		this._params = new com.esri.core.internal.tasks.network.ClosestFacilityParameters();
	}

	/**
	 * Returns the travel cutoff value.
	 * 
	 * @return Travel cutoff value.
	 */
	public Double getDefaultCutoff() {
		return ((com.esri.core.internal.tasks.network.ClosestFacilityParameters) this._params)
				.getDefaultCutoff();
	}

	/**
	 * Returns the number of desired facilities to find for each incident.
	 * 
	 * @return Number of desired facilities.
	 */
	public Integer getDefaultTargetFacilityCount() {
		return ((com.esri.core.internal.tasks.network.ClosestFacilityParameters) this._params)
				.getDefaultTargetFacilityCount();
	}

	/**
	 * Returns the language to use for driving directions.
	 * 
	 * @return Language.
	 */
	public String getDirectionsLanguage() {
		return ((com.esri.core.internal.tasks.network.ClosestFacilityParameters) this._params)
				.getDirectionsLanguage();
	}

	/**
	 * Returns the length unit used for driving directions.
	 * 
	 * @return Length unit.
	 */
	public DirectionsLengthUnit getDirectionsLengthUnit() {
		return ((com.esri.core.internal.tasks.network.ClosestFacilityParameters) this._params)
				.getDirectionsLengthUnit();
	}

	/**
	 * Returns the output type of the driving directions.
	 * 
	 * @return Driving direction output type.
	 */
	public DirectionsOutputType getDirectionsOutputType() {
		return ((com.esri.core.internal.tasks.network.ClosestFacilityParameters) this._params)
				.getDirectionsOutputType();
	}

	/**
	 * Returns the prototype style used in the directionStyleName parameter
	 * member.
	 * 
	 * @return Name of the prototype style used for driving directions.
	 */
	public String getDirectionsStyleName() {
		return ((com.esri.core.internal.tasks.network.ClosestFacilityParameters) this._params)
				.getDirectionsStyleName();
	}

	/**
	 * Indicates the name of the attribute to use for travel time on generated
	 * driving directions.
	 * 
	 * @return Attribute name.
	 */
	public String getDirectionsTimeAttributeName() {
		return ((com.esri.core.internal.tasks.network.ClosestFacilityParameters) this._params)
				.getDirectionsTimeAttributeName();
	}

	/**
	 * Returns the facilities in the network analysis.
	 * 
	 * @return Set of facilities to visit.
	 */
	public NAFeatures getFacilities() {
		return ((com.esri.core.internal.tasks.network.ClosestFacilityParameters) this._params)
				.getFacilities();
	}

	/**
	 * Returns the incidents in the network analysis.
	 * 
	 * @return Set of incidents to visit.
	 */
	public NAFeatures getIncidents() {
		return ((com.esri.core.internal.tasks.network.ClosestFacilityParameters) this._params)
				.getIncidents();
	}

	/**
	 * Returns the live delegate, not a copy, already cast for use inside this package.
	 */
	com.esri.core.internal.tasks.network.ClosestFacilityParameters getParams() {
		return (com.esri.core.internal.tasks.network.ClosestFacilityParameters) this._params;
	}

	/**
	 * Returns the time of day.
	 * 
	 * @return Time of day.
	 */
	public Long getTimeOfDay() {
		return ((com.esri.core.internal.tasks.network.ClosestFacilityParameters) this._params)
				.getTimeOfDay();
	}

	/**
	 * Indicates how the travel time of day will be applied.
	 * 
	 * @return Time of day usage flag.
	 */
	public NATimeOfDayUsage getTimeOfDayUsage() {
		return ((com.esri.core.internal.tasks.network.ClosestFacilityParameters) this._params)
				.getTimeOfDayUsage();
	}

	/**
	 * Returns the direction of travel.
	 * 
	 * @return Direction of travel.
	 */
	public NATravelDirection getTravelDirection() {
		return ((com.esri.core.internal.tasks.network.ClosestFacilityParameters) this._params)
				.getTravelDirection();
	}

	/**
	 * Returns whether closest facility routes are returned in the result
	 * object.
	 * 
	 * @return Flag. True if routes returned. False otherwise.
	 */
	public boolean isReturnCFRoutes() {
		return ((com.esri.core.internal.tasks.network.ClosestFacilityParameters) this._params)
				.isReturnCFRoutes();
	}

	/**
	 * Returns whether driving directions are returned in the result object.
	 * 
	 * @return Flag. True if returned. False otherwise.
	 */
	public boolean isReturnDirections() {
		return ((com.esri.core.internal.tasks.network.ClosestFacilityParameters) this._params)
				.isReturnDirections();
	}

	/**
	 * Returns whether facilities are returned in the result object.
	 * 
	 * @return Flag. True if returned. False otherwise.
	 */
	public boolean isReturnFacilities() {
		return ((com.esri.core.internal.tasks.network.ClosestFacilityParameters) this._params)
				.isReturnFacilities();
	}

	/**
	 * Returns whether incidents are returned in the result object.
	 * 
	 * @return Flag. True if returned. False otherwise.
	 */
	public boolean isReturnIncidents() {
		return ((com.esri.core.internal.tasks.network.ClosestFacilityParameters) this._params)
				.isReturnIncidents();
	}

	/**
	 * Sets the cutoff value used to determine when to stop traversing.
	 * 
	 * @param defaultCutoff
	 *            Cutoff value.
	 */
	public void setDefaultCutoff(Double defaultCutoff) {
		((com.esri.core.internal.tasks.network.ClosestFacilityParameters) this._params)
				.setDefaultCutoff(defaultCutoff);
	}

	/**
	 * Sets the number of desired facilities to find for each incident.
	 * 
	 * @param defaultTargetFacilityCount
	 *            Number of desired facilities.
	 */
	public void setDefaultTargetFacilityCount(Integer defaultTargetFacilityCount) {
		((com.esri.core.internal.tasks.network.ClosestFacilityParameters) this._params)
				.setDefaultTargetFacilityCount(defaultTargetFacilityCount);
	}

	/**
	 * Sets the language to use for driving directions.
	 * 
	 * @param directionsLanguage
	 *            Desired language.
	 */
	public void setDirectionsLanguage(String directionsLanguage) {
		((com.esri.core.internal.tasks.network.ClosestFacilityParameters) this._params)
				.setDirectionsLanguage(directionsLanguage);
	}

	/**
	 * Sets the length unit to use for driving directions.
	 * 
	 * @param directionsLengthUnit
	 *            Length unit.
	 */
	public void setDirectionsLengthUnit(
			DirectionsLengthUnit directionsLengthUnit) {
		((com.esri.core.internal.tasks.network.ClosestFacilityParameters) this._params)
				.setDirectionsLengthUnit(directionsLengthUnit);
	}

	/**
	 * Sets the output type for the generated driving directions.
	 * 
	 * @param directionsOutputType
	 *            Output type for the generated driving directions.
	 */
	public void setDirectionsOutputType(
			DirectionsOutputType directionsOutputType) {
		((com.esri.core.internal.tasks.network.ClosestFacilityParameters) this._params)
				.setDirectionsOutputType(directionsOutputType);
	}

	/**
	 * Indicates the prototype style to use in generated driving directions.
	 * 
	 * @param directionsStyleName
	 *            Name of the prototype style.
	 */
	public void setDirectionsStyleName(String directionsStyleName) {
		((com.esri.core.internal.tasks.network.ClosestFacilityParameters) this._params)
				.setDirectionsStyleName(directionsStyleName);
	}

	/**
	 * Indicates the name of the attribute to use for travel time on generated
	 * driving directions.
	 * 
	 * @param directionsTimeAttributeName
	 *            Name of the attribute.
	 */
	public void setDirectionsTimeAttributeName(
			String directionsTimeAttributeName) {
		((com.esri.core.internal.tasks.network.ClosestFacilityParameters) this._params)
				.setDirectionsTimeAttributeName(directionsTimeAttributeName);
	}

	/**
	 * Sets the input facilities to consider in the analysis.
	 * 
	 * @param facilities
	 *            Set of facilities.
	 */
	public void setFacilities(NAFeatures facilities) {
		((com.esri.core.internal.tasks.network.ClosestFacilityParameters) this._params)
				.setFacilities(facilities);
	}

	/**
	 * Sets the input incidents to consider in the analysis.
	 * 
	 * @param incidents
	 *            Set of incidents.
	 */
	public void setIncidents(NAFeatures incidents) {
		((com.esri.core.internal.tasks.network.ClosestFacilityParameters) this._params)
				.setIncidents(incidents);
	}

	/**
	 * Indicates whether to return the closest facility routes in the result
	 * object.
	 * 
	 * @param returnCFRoutes
	 *            Flag. True if routes returned. False otherwise.
	 */
	public void setReturnCFRoutes(boolean returnCFRoutes) {
		((com.esri.core.internal.tasks.network.ClosestFacilityParameters) this._params)
				.setReturnCFRoutes(returnCFRoutes);
	}

	/**
	 * Indicates whether to return driving directions in the result object.
	 * 
	 * @param returnDirections
	 *            Flag. True if returned. False otherwise.
	 */
	public void setReturnDirections(boolean returnDirections) {
		((com.esri.core.internal.tasks.network.ClosestFacilityParameters) this._params)
				.setReturnDirections(returnDirections);
	}

	/**
	 * Indicates whether to return facilities in the result object.
	 * 
	 * @param returnFacilities
	 *            Flag. True if returned. False otherwise.
	 */
	public void setReturnFacilities(boolean returnFacilities) {
		((com.esri.core.internal.tasks.network.ClosestFacilityParameters) this._params)
				.setReturnFacilities(returnFacilities);
	}

	/**
	 * Indicates whether to return incidents in the result object.
	 * 
	 * @param returnIncidents
	 *            Flag. True if returned. False otherwise.
	 */
	public void setReturnIncidents(boolean returnIncidents) {
		((com.esri.core.internal.tasks.network.ClosestFacilityParameters) this._params)
				.setReturnIncidents(returnIncidents);
	}

	/**
	 * Sets the time of when travel will take place.
	 * 
	 * @param timeOfDay
	 *            The time of day.
	 */
	public void setTimeOfDay(Long timeOfDay) {
		((com.esri.core.internal.tasks.network.ClosestFacilityParameters) this._params)
				.setTimeOfDay(timeOfDay);
	}

	/**
	 * Indicates how travel time of day is applied.
	 * 
	 * @param timeOfDayUsage
	 *            Flag indicating how travel time of day is applied.
	 */
	public void setTimeOfDayUsage(NATimeOfDayUsage timeOfDayUsage) {
		((com.esri.core.internal.tasks.network.ClosestFacilityParameters) this._params)
				.setTimeOfDayUsage(timeOfDayUsage);
	}

	/**
	 * Sets the direction of travel.
	 * 
	 * @param travelDirection
	 *            Direction of travel.
	 */
	public void setTravelDirection(NATravelDirection travelDirection) {
		((com.esri.core.internal.tasks.network.ClosestFacilityParameters) this._params)
				.setTravelDirection(travelDirection);
	}
}
