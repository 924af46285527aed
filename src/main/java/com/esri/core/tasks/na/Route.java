package com.esri.core.tasks.na;

import com.esri.core.geometry.Envelope;
import com.esri.core.map.Graphic;

import java.util.ArrayList;
import java.util.List;

/**
 * Contains metadata for a route to be returned by {@link RouteTask#solve}
 * or {@link RouteTask#solveAsync}.
 */
public class Route
{
	/**
	 * Attribute names on the route graphic are these prefixes plus a cost attribute name. For a
	 * cost named "Minutes", the total is read from "Total_Minutes".
	 */
	private static final String totalPrefix = "Total_";
	private static final String violationPrefix = "TotalViolation_";
	private static final String waitPrefix = "TotalWait_";

	Envelope envelope;
	Graphic route;

	int routeID;

	String routeName;

	List<RouteDirection> routingDirections;

	double totalLength = 0.0;
	double totalMiles = 0.0;
	double totalKilometers = 0.0;
	double totalTime = 0.0;

	double totalDriveTime = 0.0;
	double totalWaitTime = 0.0;
	double totalViolationTime = 0.0;
	double totalStopTime = 0.0;

	/**
	 * Starts with an empty direction list, so updateConvenience and getRoutingDirections can
	 * iterate and copy without a null check.
	 */
	Route()
	{
		this.routingDirections = new ArrayList<RouteDirection>();
	}

	/**
	 * Compares only envelope, graphic, ID, name, directions, drive time, length and total time.
	 * Miles, kilometers, wait, violation and stop time are ignored. hashCode uses the same set of
	 * fields, so change both together.
	 */
	@Override
	public boolean equals(Object obj)
	{
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		Route other = (Route) obj;
		if (envelope == null)
		{
			if (other.envelope != null)
				return false;
		}
		else if (!envelope.equals(other.envelope))
			return false;
		if (route == null)
		{
			if (other.route != null)
				return false;
		}
		else if (!route.equals(other.route))
			return false;
		if (routeID != other.routeID)
			return false;
		if (routeName == null)
		{
			if (other.routeName != null)
				return false;
		}
		else if (!routeName.equals(other.routeName))
			return false;
		if (routingDirections == null)
		{
			if (other.routingDirections != null)
				return false;
		}
		else if (!routingDirections.equals(other.routingDirections))
			return false;
		// Bit comparison makes NaN equal to NaN and 0.0 unequal to -0.0, matching hashCode.
		if (Double.doubleToLongBits(totalDriveTime) != Double
				.doubleToLongBits(other.totalDriveTime))
			return false;
		if (Double.doubleToLongBits(totalLength) != Double
				.doubleToLongBits(other.totalLength))
			return false;
		if (Double.doubleToLongBits(totalTime) != Double
				.doubleToLongBits(other.totalTime))
			return false;
		return true;
	}

	/**
	 * Get the extent of this route.
	 * 
	 * @return A Reference to an Envelope instance.
	 */
	public Envelope getEnvelope()
	{
		return envelope;
	}

	/**
	 * Get the Graphic which represents this route.
	 * 
	 * @return A reference to a Graphic instance.
	 */
	public Graphic getRouteGraphic()
	{
		return route;
	}

	/**
	 * Get the name for this route as it is written in the Route Name field in
	 * the Stops layer.  For example, the name could be "Route 1".
	 * 
	 * @return A reference to a string with the name of the route.
	 */
	public String getRouteName()
	{
		return routeName;
	}

	public List<RouteDirection> getRoutingDirections()
	{
		// Returns a copy of the list, so callers cannot add or remove this route's directions. The
		// RouteDirection objects themselves are shared.
		return new ArrayList<RouteDirection>(this.routingDirections);
	}

	/**
	 * Yields 0 when the name is null or empty, when there is no route graphic, or when the
	 * attribute is absent or not a Double. An Integer value also reads as 0.
	 */
	private double getDoubleAttributeValue(String attributeName)
	{
		double val = 0;
		if ((attributeName != null) && !attributeName.isEmpty()
				&& (route != null))
		{
			Object attr = route.getAttributeValue(attributeName);
			if (attr instanceof Double)
				val = ((Double) attr).doubleValue();
		}
		return val;
	}

	/**
	 * Get the total of a cost attribute over the route.
	 * 
	 * @param costName The string name of the cost attribute for which to get 
	 *                 the total. It should match the Name property of an 
	 *                 {@link AttributeParameterValue}<code>[]</code> object in 
	 *                 {@link RouteParameters#getAttributeParameterValues()}.
	 *               
	 * @return The total cost for the route
	 */
	public double getTotalCost(String costName)
	{
		// A null costName becomes "Total_null" and is looked up like any other name.
		return getDoubleAttributeValue(totalPrefix + costName);
	}

	/**
	 * Get the total kilometers traveled over the route.
	 * 
	 * @return The total kilometers traveled.
	 */
	public double getTotalKilometers()
	{
		return totalKilometers;
	}

	/**
	 * Get the total miles traveled over the route.
	 * 
	 * @return The total miles traveled.
	 */
	public double getTotalMiles()
	{
		return totalMiles;
	}

	/**
	 * Get the total number of minutes the route runs from beginning to end.
	 * 
	 * @return The total minutes traveled.
	 */
	public double getTotalMinutes()
	{
		return totalTime;
	}

	/**
	 * Get the total number of minutes traveled over the route that fell within 
	 * a vehicle restriction time window or violating a condition
	 * 
	 * @return The total violation time
	 */
	public double getTotalViolationMinutes()
	{
		return totalViolationTime;
	}

	/**
	 * Get the total wait times at all the stops in minutes.
	 * 
	 * @return A double precision number representing the total wait time.
	 */
	public double getTotalWaitMinutes()
	{
		return totalWaitTime;
	}

	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		result = prime * result + ((envelope == null) ? 0 : envelope.hashCode());
		result = prime * result + ((route == null) ? 0 : route.hashCode());
		result = prime * result + routeID;
		result = prime * result + ((routeName == null) ? 0 : routeName.hashCode());
		result = prime
				* result
				+ ((routingDirections == null) ? 0 : routingDirections
						.hashCode());
		long temp;
		temp = Double.doubleToLongBits(totalDriveTime);
		// Folds the 64 bits of the double into an int by XORing the high half into the low half.
		result = prime * result + (int) (temp ^ (temp >>> 32));
		temp = Double.doubleToLongBits(totalLength);
		result = prime * result + (int) (temp ^ (temp >>> 32));
		temp = Double.doubleToLongBits(totalTime);
		result = prime * result + (int) (temp ^ (temp >>> 32));
		return result;
	}

	@Override
	public String toString()
	{
		// %f prints six decimals in the default locale, so 12.5 miles appears as 12.500000 and the
		// decimal separator can be a comma.
		return String.format(
				"Route [Name=%s, Miles=%f, Kilometers=%f, Minutes=%f]",
				routeName, totalMiles, totalKilometers, totalTime);
	}

	/**
	 * Converts the solver's raw totals using the given factors. Direction times are scaled in
	 * place, so a second call multiplies them again; call this once per route.
	 */
	void updateConvenience(String timeAttributeName,
			String distanceAttributeName, double toMinutes, double toMiles,
			double toKilometers)
	{
		// A null or empty name leaves every time total at its earlier value, which is 0.0 for a
		// new route.
		if ((timeAttributeName != null) && !timeAttributeName.isEmpty())
		{

			// For a time attribute "TravelTime" held in hours with toMinutes 60, a stored 1.5
			// gives 90 minutes. The violation and wait totals read "TotalViolation_TravelTime" and
			// "TotalWait_TravelTime".
			totalTime = getTotalCost(timeAttributeName) * toMinutes;

			totalViolationTime = getDoubleAttributeValue(violationPrefix
					+ timeAttributeName)
					* toMinutes;

			totalWaitTime = getDoubleAttributeValue(waitPrefix
					+ timeAttributeName)
					* toMinutes;

			// Scales the value already in the field rather than reading an attribute, so the field
			// must still hold raw units at this point.
			totalDriveTime *= toMinutes;

			for (RouteDirection rd : routingDirections)
			{
				rd.setTime(rd.getMinutes() * toMinutes);
			}

		}

		if ((distanceAttributeName != null) && !distanceAttributeName.isEmpty())
		{

			// The same raw distance feeds both units. A value of 10 with toMiles 1 and
			// toKilometers 1.609344 gives 10 miles and 16.09344 km.
			totalMiles = getTotalCost(distanceAttributeName) * toMiles;
			totalKilometers = getTotalCost(distanceAttributeName) * toKilometers;
		}
	}
}
