package com.esri.core.tasks.na;

/**
 * A set of strings representing different maneuver types for the direction
 * driving feature.. Using the strings listed below, maneuver type is specified
 * when directionsOutputType is either {@link DirectionsOutputType#COMPLETE} or
 * {@link DirectionsOutputType#COMPLETE_NO_EVENTS}. Direction strings are
 * returned with methods {@link RouteTask#solve} or {@link RouteTask#solveAsync}
 * .
 * 
 */
public enum RouteManeuverType
{
	/**
	 * Indicates that the segment direction type cannot be determined
	 */
	UNKNOWN("esriDMTUnknown"),

	/**
	 * Indicates the first segment a driver will travel along to start the route 
	 * or the last segment a driver will travel along to complete the route
	 */
	STOP("esriDMTStop"),

	/**
	 * Indicates that the driver will continue straight through the current 
	 * travel segment
	 */
	STRAIGHT("esriDMTStraight"),

	/**
	 * Indicates that the driver will only make a slight bearing to the left 
	 * at the end of the current route segment
	 */
	BEAR_LEFT("esriDMTBearLeft"),

	/**
	 * Indicates that the driver will only make a slight bearing to the right 
	 * at the end of the current route segment
	 */
	BEAR_RIGHT("esriDMTBearRight"),

	/**
	 * Indicates that the driver will make a more severe left turn at the end 
	 * of the current route segment
	 */
	TURN_LEFT("esriDMTTurnLeft"),

	 /**
	  * Indicates that the driver will make a more severe right turn at the end 
	  * of the current route segment
	  */
	TURN_RIGHT("esriDMTTurnRight"),

	/**
	 * Indicates that the driver will make a full left turn at the end of the 
	 * current route segment
	 */
	SHARP_LEFT("esriDMTSharpLeft"),

	/**
	 * Indicates that the driver will make a full right turn at the end of the
	 *  current route segment
	 */
	SHARP_RIGHT("esriDMTSharpRight"),

	/**
	 * Indicates that the driver will make a U-turn at the end of the current 
	 * route segment
	 */
	U_TURN("esriDMTUTurn"),

	/**
	 * Indicates that the driver will get on a ferry at the end of the current 
	 * route segment
	 */
	FERRY("esriDMTFerry"),

	/**
	 * Indicates that the driver will enter a roundabout at the end of the 
	 * current route segment
	 */
	ROUNDABOUT("esriDMTRoundabout"),

	/**
	 * Indicates that the driver will enter a highway at the end of the 
	 * current route segment
	 */
	HIGHWAY_MERGE("esriDMTHighwayMerge"),

	/**
	 * Indicates that the driver will exit a highway at the end of the current 
	 * route segment
	 */
	HIGHWAY_EXIT("esriDMTHighwayExit"),

	/**
	 * Indicates that the driver will change from one highway to another at 
	 * the end of the current route segment
	 */
	HIGHWAY_CHANGE("esriDMTHighwayChange"),

	/**
	 * Indicates that the driver will continue straight through a fork in the 
	 * road at the end of the current route segment
	 */
	FORK_CENTER("esriDMTForkCenter"),

	/**
	 * Indicates that the driver will bear left at a fork in the road at the 
	 * end of the current route segment
	 */
	FORK_LEFT("esriDMTForkLeft"),

	/**
	 * Indicates that the driver will bear right at a fork in the road at the 
	 * end of the current route segment
	 */
	FORK_RIGHT("esriDMTForkRight"),

	/**
	 * Indicates that the direction feature represents the beginning of the 
	 * route and each point from which a driver begins a new portion of the 
	 * route
	 */
	DEPART("esriDMTDepart"),

	/**
	 * Indicates the types of more specific travel segments that are not 
	 * encapsulated in the various travel modes
	 */
	TRIP_ITEM("esriDMTTripItem"),

	/**
	 * Indicates that the driver will get off a ferry at the end of the current 
	 * route segment
	 */
	END_OF_FERRY("esriDMTEndOfFerry"),

	/**
	 * Indicates that the driver will take a ramp to the right at the end of the
	 *  current route segment
	 */
	RAMP_RIGHT("esriDMTRampRight"),

	/**
	 * Indicates that the driver will take a ramp to the left at the end of the 
	 * current route segment
	 */
	RAMP_LEFT("esriDMTRampLeft"),

	/**
	 * Indicates a left turn followed by a right turn
	 */
	TURN_LEFT_RIGHT("esriDMTTurnLeftRight"),

	/**
	 * Indicates a right turn followed by a left turn
	 */
	TURN_RIGHT_LEFT("esriDMTTurnRightLeft"),

	/**
	 * Indicates a right turn followed by another right turn
	 */
	TURN_RIGHT_RIGHT("esriDMTTurnRightRight"),

	/**
	 * Indicates a left turn followed by another left turn
	 */
	TURN_LEFT_LEFT("esriDMTTurnLeftLeft"),

	/**
	 * Indicates that the driver continues along a pedestrian ramp
	 */
	PEDESTRIAN_RAMP("esriDMTPedestrianRamp"),

	/**
	 * Indicates that the driver continues by taking an elevator
	 */
	ELEVATOR("esriDMTElevator"),

	/**
	 * Indicates that the driver continues by taking an escalator
	 */
	ESCALATOR("esriDMTEscalator"),

	/**
	 * Indicates that the driver continues by taking stairs
	 */
	STAIRS("esriDMTStairs"),

	/**
	 * Indicates that the driver continues through a door passage (with no door)
	 */
	DOOR_PASSAGE("esriDMTDoorPassage");

	/**
	 * This is the wire string carried in the maneuverType attribute. fromString and toString both
	 * rely on it, so its spelling must match the incoming JSON exactly.
	 */
	String mValue;

	private RouteManeuverType(String value)
	{
		mValue = value;
	}

	/**
	 * Performs a linear scan with an exact, case-sensitive match. A null or unrecognized value
	 * returns null rather than UNKNOWN, so callers must handle null.
	 */
	public static RouteManeuverType fromString(String value)
	{
		RouteManeuverType result = null;
		for (RouteManeuverType unit : RouteManeuverType.values())
		{
			if (unit.mValue.equals(value))
			{
				result = unit;
				break;

			}
		}

		return result;
	}

	/**
	 * Returns the wire string, not the constant name, so valueOf(toString()) throws
	 * IllegalArgumentException. Use fromString to round-trip a value. For the same reason,
	 * setRoutingManeuver cannot take this output.
	 */
	@Override
	public String toString()
	{
		return mValue;
	}
}
