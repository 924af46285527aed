package com.esri.core.tasks.na;

import com.esri.core.geometry.Geometry;
import com.esri.core.map.Graphic;

import java.util.Date;
import java.util.Map;

/**
 * StopGraphic is a graphic that represents a stop of a vehicle along a route
 */
public class StopGraphic extends Graphic {

	private static final long serialVersionUID = 1L;

	/**
	 * Constructor
	 * 
	 * @param geometry
	 *            The geometry ("SHAPE") of the stop.
	 */
	public StopGraphic(Geometry geometry) {

		super(geometry, null);
	}

	/**
	 * Constructor
	 * 
	 * @param geometry
	 *            The geometry ("SHAPE") of the stop.
	 * @param attributes
	 *            List of stop attributes (key, value pairs)
	 */
	public StopGraphic(Geometry geometry, Map<String, Object> attributes) {

		super(geometry, null, attributes);
	}

	/**
	 * Constructs a StopGraphic from the geometry and attributes of another
	 * graphic.
	 * 
	 * @param source
	 *            The source graphic.
	 */
	public StopGraphic(Graphic source) {

		// A null source gives null geometry and null attributes instead of dereferencing it.
		this

		(source == null ? null : source.getGeometry(), source != null ? source.getAttributes() : null);
	}

	/**
	 * Gets the cost added to the total travel cost (e.g. travel time) of the
	 * route when a vehicle travels to this stop.
	 * 
	 * @param costName
	 *            The name of the cost attribute.
	 * @return A amount of cost (e.g. travel time) added to the vehicle's total
	 *         cost when traveling to this stop, or 0 if not set.
	 * 
	 * @see {@link #setAddedCost(String, double)}
	 */
	public double getAddedCost(String costName) {

		// Costs are stored under "Attr_" plus the cost name, so "TravelTime" reads key
		// "Attr_TravelTime", the same key setAddedCost writes.
		Double cost = ((Double) attributes.get("Attr_" + costName));

		if (cost == null)

			return 0;

		return cost.doubleValue();
	}

	/**
	 * Gets the name of the stop.
	 * 
	 * @return The stop name.
	 */
	public String getName() {

		return ((String) attributes.get("Name"));
	}

	/**
	 * Gets the name of the route that this stop has been assigned to.
	 * 
	 * @return The route name or null if not set.
	 */
	public String getRouteName() {

		return ((String) attributes.get("RouteName"));
	}

	/**
	 * Gets the sequence in the route in which the stop is visited relative to
	 * the other stops assigned to the route.
	 * 
	 * @return The sequence of this stop, or 0 if no sequence is set.
	 */
	public int getSequence() {

		Integer sequence = ((Integer) attributes.get("Sequence"));

		// A missing key reads as 0, the same as a cleared sequence.
		return (sequence == null ? 0 : sequence.intValue());
	}

	/**
	 * Gets the latest time at which service can start at this stop.
	 * 
	 * @return The window end time or null if not assigned.
	 */
	public Date getTimeWindowEnd() {

		Long time = (Long) attributes.get("TimeWindowEnd");
		return (time == null ? null : new Date(time.longValue()));
	}

	/**
	 * Gets the earliest time at which service can start at this stop.
	 * 
	 * @return The window start time or null if not assigned.
	 */
	public Date getTimeWindowStart() {

		Long time = (Long) attributes.get("TimeWindowStart");
		return (time == null ? null : new Date(time.longValue()));
	}

	/**
	 * Sets the cost added to the total travel cost (e.g. travel time) of the
	 * route when a vehicle travels to this stop. Does nothing if the cost name
	 * is null or empty.
	 * 
	 * @param costName
	 *            The name of the cost attribute.
	 * @param cost
	 *            A amount of cost (e.g. travel time) to add to the vehicle's
	 *            total cost when traveling to this stop.
	 */
	public void setAddedCost(String costName, double cost) {

		// Returning here keeps a bare "Attr_" key from being written.
		if (costName == null || costName.isEmpty())

			return;

		attributes.put("Attr_" + costName, cost);
	}

	public void setName(String name) {

		// A null or empty name removes the key, so getName then returns null.
		if (name != null && name.length() > 0)

			attributes.put("Name", name);

		else if (attributes.containsKey("Name")) {

			attributes.remove("Name");
		}
	}

	public void setRouteName(String routeName) {

		if (routeName != null && routeName.length() > 0)

			attributes.put("RouteName", routeName);

		else if (attributes.containsKey("RouteName")) {

			attributes.remove("RouteName");
		}
	}

	public void setSequence(int sequence) {

		// Zero and negatives mean no sequence, so the key is removed and getSequence reports 0
		// again.
		if (sequence > 0)

			attributes.put("Sequence", sequence);

		else if (attributes.containsKey("Sequence")) {

			attributes.remove("Sequence");
		}
	}

	/**
	 * Set the latest time when vehicle can start to service (e.g. unload) the
	 * stop
	 * 
	 * @param end
	 *            The latest time when servicing of the stop can start. A time
	 *            not after the epoch clears the value.
	 */
	public void setTimeWindowEnd(Date end) {

		// Only times after the epoch are stored, as a Long of milliseconds that getTimeWindowEnd
		// casts back; zero or negative removes the key.
		if (end.getTime() > 0)

			attributes.put("TimeWindowEnd", end.getTime());

		else if (attributes.containsKey("TimeWindowEnd")) {

			attributes.remove("TimeWindowEnd");
		}
	}

	/**
	 * Set the earlest time when vehicle can start to service (e.g. unload) the
	 * stop.
	 * 
	 * @param start
	 *            The earliest time when servicing of this stop can start. A
	 *            time not after the epoch clears the value.
	 * 
	 * @see #setTimeWindowEnd(Date)
	 */
	public void setTimeWindowStart(Date start) {

		// Same rule as setTimeWindowEnd: the stored value is a Long of milliseconds, and a time
		// not after the epoch removes the key.
		if (start.getTime() > 0)

			attributes.put("TimeWindowStart", start.getTime());

		else if (attributes.containsKey("TimeWindowStart")) {

			attributes.remove("TimeWindowStart");
		}
	}
}
