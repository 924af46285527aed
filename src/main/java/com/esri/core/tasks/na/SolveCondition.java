/*
 * Turns a solve condition code, plus an optional array of integer details, into readable messages
 * about a route solve. An instance is built from either an integer code, which goes through
 * SolveCode.fromInteger, or a SolveCode value. Details are attached later through setDetails.
 * getMessagesForCondition then switches on the code and, depending on the code, does one of four
 * things: adds one fixed message, formats one message per detail index, fills a message from a
 * value in the RouteParameters, or falls back to a default message. The detail indices can name a
 * stop, a barrier, or an entry in one of the parameter arrays.
 */
package com.esri.core.tasks.na;

import com.esri.core.map.Graphic;

import java.util.ArrayList;
import java.util.List;

class SolveCondition {

	/**
	 * Integer indices whose meaning depends on mCode: stop positions, barrier indices, or
	 * positions in the restriction, accumulate or attribute parameter arrays. This stays null
	 * until setDetails runs. The codes that loop without a null check need it set before messages
	 * are built.
	 */
	private int[] mDetails;

	/**
	 * When this is null, getMessagesForCondition returns null instead of an array.
	 */
	private SolveCode mCode;

	/**
	 * Maps the raw integer through SolveCode.fromInteger. Details start as null.
	 */
	SolveCondition(int in_code) {
		mDetails = null;
		mCode = null;

		mCode = SolveCode.fromInteger(in_code);
	}

    /**
     * Takes the enum value directly, skipping the integer mapping. Details start as null.
     */
    SolveCondition(SolveCode in_code) {
        mDetails = null;
        mCode = null;

        mCode = in_code;
    }

    // Fills the stop's "Name" attribute into the message, or its index when the stop has no name.
    private String getStopRelatedMessage(String baseMessage,
			int stopIndex, RouteParameters parameters) {
		
        // The cast requires the stops to be an NAFeaturesAsFeature. Any other implementation
        // throws a ClassCastException.
        NAFeaturesAsFeature stops = (NAFeaturesAsFeature)parameters.getStops();
        List<Graphic> features = stops.getFeatures();
		
        // If the index is out of range, the template comes back unformatted with its %s still in
        // it. For example, index 5 with three stops returns "%s was not located".
        if(stopIndex >= 0 && stopIndex < features.size()) {
        	
        	Graphic g = features.get(stopIndex);
        	Object nameObj = g.getAttributeValue("Name");
			String stopName = null;
			
			if(nameObj == null) {
				// Example: an unnamed stop at index 2 becomes "Stop at index 2", so the final
				// message reads "Stop at index 2 was not located".
				stopName = String.format(unnamed_stop, stopIndex);
			} else {
				// The Name attribute must be a String. A value of any other type makes this cast
				// throw.
				stopName = (String) nameObj;
			}
			
			baseMessage = String.format(baseMessage, stopName);
		}
		
		return baseMessage;
	}

	public SolveCode getCode() {
		return mCode;
	}

	/**
	 * This returns the held array itself, so a caller who changes it changes this condition's
	 * details.
	 */
	public int[] getDetails() {
		return mDetails;
	}

	/**
	 * Stores the reference exactly as passed. A null here puts the details back in their unset
	 * state.
	 */
	void setDetails(int[] details) {
		mDetails = details;
	}

	/**
	 * Returns null when there is no code. Otherwise it returns an array of messages. Per-item
	 * codes give one entry per detail index. Fixed codes give a single entry. Guarded cases give
	 * an empty array when their inputs are null.
	 */
	public String[] getMessagesForCondition(RouteParameters parameters) {
		
        String[] retVal;
        
        if ( mCode == null ) {
			
        	retVal = null;
		
        } else {
        
        	List<String> messages = new ArrayList<String>();
			
			switch ( mCode ) {
			
			case INSUFFICIENT_NUMBER_OF_STOPS:
				
				messages.add(insufficient_number_of_stops);
				
				break;
				
			case STOP_UNLOCATED:
				
				// Each detail is a stop position, resolved to a name by getStopRelatedMessage. The
				// loop needs mDetails to be non-null.
				for( int stopIndex : mDetails ) {
					messages.add(getStopRelatedMessage(stop_unlocated, stopIndex, parameters));
				}
				
				break;
				
			case STOP_LOCATED_ON_NON_TRAVERSABLE_ELEMENT:
				
				for( int stopIndex : mDetails ) {
					
					messages.add(getStopRelatedMessage(stop_located_on_non_traversable_element, stopIndex, parameters));
				}
				
				break;
				
			case STOP_LOCATED_ON_SOFT_RESTRICTED_ELEMENT:
				
				for( int stopIndex : mDetails ) {
					messages.add(getStopRelatedMessage(stop_located_on_soft_restricted_element, stopIndex, parameters));
				}
				
				break;
				
			case POINT_BARRIER_UNLOCATED:
				
				// Barrier indices are not looked up anywhere; they go straight into the %d
				// placeholder. For example, index 3 gives "Point barrier at index 3 was not
				// located".
				for( int index : mDetails ) {
					messages.add(String.format(point_barrier_unlocated, index));
				}
				
				break;
				
			case POINT_BARRIER_INVALID_ADDED_COST_ATTRIBUTE_NAME:
				
				for( int index : mDetails ) {
					messages.add(String.format(point_barrier_invalid_added_cost_attribute_name, index));
				}
				
				break;
				
			case LINE_BARRIER_INVALID_SCALED_COST_ATTRIBUTE_NAME:
				
				for( int index : mDetails ) {
					messages.add(String.format(line_barrier_invalid_scaled_cost_attribute_name, index));
				}
				
				break;
				
			case LINE_BARRIER_DOES_NOT_COVER_ANY_NETWORK_ELEMENTS:
				
				for( int index : mDetails ) {
					messages.add(String.format(line_barrier_does_not_cover_any_network_elements, index));
				}
				
				break;
				
			case POLYGON_BARRIER_INVALID_SCALED_COST_ATTRIBUTE_NAME:
				
				for( int index : mDetails ) {
					messages.add(String.format(polygon_barrier_invalid_scaled_cost_attribute_name, index));
				}
				
				break;
				
			case POLYGON_BARRIER_DOES_NOT_COVER_ANY_NETWORK_ELEMENTS:
				
				for( int index : mDetails ) {
					messages.add(String.format(polygon_barrier_does_not_cover_any_network_elements, index));
				}
				
				break;
				
			case INVALID_IMPEDANCE_ATTRIBUTE:
				
				// The text comes from the parameters' impedance attribute name, not from the
				// details. This always produces exactly one message.
				messages.add(String.format(invalid_impedance_attribute, parameters.getImpedanceAttributeName()));
				
				break;
				
			case INVALID_RESTRICTION_ATTRIBUTE:
			{	
				String[] restrictionNames = parameters.getRestrictionAttributeNames();
				
				// If either array is null, nothing is added and the result is an empty array. Each
				// detail is a position in the restriction names, and a position past the end
				// throws ArrayIndexOutOfBoundsException.
				if(restrictionNames!=null && mDetails!=null) {
					
					for( int argIndex : mDetails ) {
						messages.add(String.format(invalid_restrictions_attribute, restrictionNames[argIndex]));
					}
				}
			}
				break;
				
			case INVALID_ACCUMULATE_ATTRIBUTE:
			{	
				String[] accumulateNames = parameters.getAccumulateAttributeNames();
				
				// Uses the same guard and indexing as the restriction case, but against the
				// accumulate attribute names.
				if(accumulateNames!=null && mDetails!=null) {
					
					for( int argIndex : mDetails ) {
						messages.add(String.format(invalid_accumulate_attrubte, accumulateNames[argIndex]));
					}
				}
			}
				break;
				
			case INVALID_DIRECTIONS_TIME_ATTRIBUTE:
				
				// Fills the placeholder with the impedance attribute name from the parameters.
				messages.add(String.format(invalid_directions_time_attribute, parameters.getImpedanceAttributeName()));
				
				break;
				
			case INVALID_DIRECTIONS_DISTANCE_ATTRIBUTE:
				
				// Uses the enum constant name of the directions length unit, so
				// getDirectionsLengthUnit must not return null.
				messages.add(String.format(invalid_directions_distance_attribute, parameters.getDirectionsLengthUnit().name()));
				
				break;
				
			case INVALID_ATTRIBUTE_PARAMETERS_ATTRIBUTE_NAME:
			{
				
				// Each detail selects an attribute parameter value. Its attribute name fills the
				// message.
				AttributeParameterValue[] pvArray = parameters.getAttributeParameterValues();
				
				if(pvArray!=null && mDetails!=null) {
					
					for(int pvIndex : mDetails) {
						
						messages.add(String.format(invalid_attribute_parameters_attribute_name, pvArray[pvIndex].getAttributeName()));
					}
				}
			}
				
				break;
				
			case INVALID_ATRRIBUTE_PARAMETERS_PARAMETER_NAME:
			{
				
				// Same lookup as above, but it reports the parameter name of the selected entry.
				AttributeParameterValue[] pvArray = parameters.getAttributeParameterValues();
				
				if(pvArray!=null && mDetails!=null) {
					
					for(int pvIndex : mDetails) {
						
						messages.add(String.format(invalid_attribute_parameters_parameter_value, pvArray[pvIndex].getParameterName()));
					}
				}
			}
				
				break;
				
			case INVALID_ATTRIBUTE_PARAMETERS_VALUE_TYPE:
			{
				
				// The value goes through %s, so the message shows its string form, or "null" when
				// the value is null.
				AttributeParameterValue[] pvArray = parameters.getAttributeParameterValues();
				
				if(pvArray!=null && mDetails!=null) {
					
					for(int pvIndex : mDetails) {
						
						messages.add(String.format(invalid_attribute_parameters_value_type, pvArray[pvIndex].getValue()));
					}
				}
			}
				
				break;
				
			case INVALID_ATTRIBUTE_PARAMETERS_RESTRICTION_USAGE_VALUE:
			{
				
				// Same indexing as the value-type case, with the restrictions-usage template.
				AttributeParameterValue[] pvArray = parameters.getAttributeParameterValues();
				
				if(pvArray!=null && mDetails!=null) {
					
					for(int pvIndex : mDetails) {
						
						messages.add(String.format(invalid_attribute_parameters_restrictions_usage_value, pvArray[pvIndex].getValue()));
					}
				}
			}
				
				break;
				
			case NEUTRAL_ATTRIBUTE_PARAMETERS_RESTRICTION_USAGE_VALUE:
			{
				
				// Same indexing again, with the neutral-usage template.
				AttributeParameterValue[] pvArray = parameters.getAttributeParameterValues();
				
				if(pvArray!=null && mDetails!=null) {
					
					for(int pvIndex : mDetails) {
						
						messages.add(String.format(neutral_attribute_parameters_restrictions_usage_value, pvArray[pvIndex].getValue()));
					}
				}
			}
				
				break;
				
			case TRAVERSED_SOFT_RESTRICTED_ELEMENTS:
			{	
				// Details index the restriction names, just as in the invalid restriction case,
				// giving one message per traversed soft restriction.
				String[] restrictionNames = parameters.getRestrictionAttributeNames();
				
				if(restrictionNames!=null && mDetails!=null) {
					
					for( int argIndex : mDetails ) {
						messages.add(String.format(traversed_soft_restricted_elements, restrictionNames[argIndex]));
					}
				}
			}
				break;
				
			case NETWORK_HAS_NO_HIERARCHY_ATTRIBUTES:
				
				// This code and the fixed-text codes after it ignore both the details and the
				// parameters.
				messages.add(network_has_no_hierarchy_attribute);
				
				break;
				
			case NO_PATH_FOUND_BETWEEN_STOPS:
				
				messages.add(no_path_found_between_stops);
				
				break;
				
			case UNDEFINED_INPUT_SPATIAL_REFERENCE:
				
				messages.add(undefined_input_spatial_reference);
				
				break;
				
			case UNDEFINED_OUTPUT_SPATIAL_REFERENCE:
				
				messages.add(undefined_output_spatial_reference);
				
				break;
				
			case INVALID_DIRECTIONS_STYLE:
				
				messages.add(invalid_directions_style);
				
				break;
				
			case INVALID_DIRECTIONS_LANGUAGE:
				
				messages.add(invalid_directions_language);
				
				break;
				
			case DIRECTIONS_TIME_AND_IMPEDANCE_ATTRIBUTE_MISMATCH:
				
				messages.add(directions_and_time_attribute_mismatch);
				
				break;
				
			case INVALID_DIRECTIONS_ROAD_CLASS_ATTRIBUTE:
				
				messages.add(invalid_directions_road_class_attribute);
				
				break;
				
			case ROUTE_LOCAL_START_TIME_BEFORE_UNIX_EPOCH:
				
				messages.add(route_local_start_time_before_unix_epoch);
				
				break;
				
			case ROUTE_UTC_START_TIME_AT_STOP_BEFORE_UNIX_EPOCH:
				
				// This code and the three time codes after it use stop positions, formatted with
				// stop names in the same way as STOP_UNLOCATED.
				for( int stopIndex : mDetails ) {
					messages.add(getStopRelatedMessage(route_utc_start_time_at_stop_before_unix_epoch, stopIndex, parameters));
				}
				
				break;
				
			case STOP_LOCAL_TIME_WINDOW_STARTS_BEFORE_UNIX_EPOCH:
				
				for( int stopIndex : mDetails ) {
					messages.add(getStopRelatedMessage(stop_local_time_window_start_before_unix_epoch, stopIndex, parameters));
				}
				
				break;
				
			case STOP_UTC_TIME_WINDOW_STARTS_BEFORE_UNIX_EPOCH:
				
				for( int stopIndex : mDetails ) {
					messages.add(getStopRelatedMessage(stop_utc_time_window_start_before_unix_epoch, stopIndex, parameters));
				}
				
				break;
				
			case STOP_TIME_WINDOW_IS_INVERTED:
				
				for( int stopIndex : mDetails ) {
					messages.add(getStopRelatedMessage(stop_time_window_is_inverted, stopIndex, parameters));
				}
				
				break;
				
			// Any code without its own case gets the single generic message.
			default:
				messages.add(default_message);
				
				break;
			
			}
			
			// The array is sized to the list, so it holds exactly the messages collected, possibly
			// none.
			retVal = messages.toArray(new String[messages.size()]);
		}
		
		return retVal;
	}
	
	/**
	 * Message templates. A %s is filled with a stop name or a string taken from the parameters,
	 * and a %d is filled with a raw index. Passing a non-integer to a %d template makes
	 * String.format throw.
	 */
	private static final String default_message = "Network Analyst Error";
	private static final String insufficient_number_of_stops = "Insufficient number of stops";
	private static final String stop_unlocated = "%s was not located";
	private static final String stop_located_on_non_traversable_element = "%s is located on a non traversable element";
	private static final String stop_located_on_soft_restricted_element = "%s is located on a soft restricted element";
	private static final String point_barrier_unlocated = "Point barrier at index %d was not located";
	private static final String point_barrier_invalid_added_cost_attribute_name = "Point barrier at index %d has an invalid added cost attribute name";
	private static final String line_barrier_invalid_scaled_cost_attribute_name = "Line barrier at index %d has an invalid scaled cost attribute name";
	private static final String line_barrier_does_not_cover_any_network_elements = "Line barrier at index %d does not cover any network elements";
	private static final String polygon_barrier_invalid_scaled_cost_attribute_name = "Polygon barrier at index %d has an invalid scaled cost attribute name";
	private static final String polygon_barrier_does_not_cover_any_network_elements = "Polygon barrier at index %d does not cover any network elements";
	private static final String invalid_impedance_attribute = "%s is an invalid impedance attribute";
	private static final String invalid_restrictions_attribute = "%s is an invalid restriction attribute";
	private static final String invalid_accumulate_attrubte = "%s is an invalid accumulate attribute";
	private static final String invalid_directions_time_attribute = "%s is an invalid directions time attribute";
	private static final String invalid_directions_distance_attribute = "%s is an invalid directions distance attribute";
	private static final String invalid_attribute_parameters_attribute_name = "%s is an invalid attribute parameter value attribute name";
	private static final String invalid_attribute_parameters_parameter_value = "%s is an invalid attribute parameter value parameter value";
	private static final String invalid_attribute_parameters_value_type = "%s is an invalid attribute parameter value type";
	private static final String invalid_attribute_parameters_restrictions_usage_value = "%s is an invalid attribute parameter restrictions usage value";
	private static final String neutral_attribute_parameters_restrictions_usage_value = "%s is a neutral attribute parameter restrictions usage value";
	private static final String traversed_soft_restricted_elements = "Elements with soft restriction: %s were traversed";
	private static final String network_has_no_hierarchy_attribute = "Network has no hierarchy attribute";
	private static final String no_path_found_between_stops = "No path was found between the stops";
	private static final String undefined_input_spatial_reference = "Undefined input spatial reference";
	private static final String undefined_output_spatial_reference = "Undefined output spatial reference";
	private static final String invalid_directions_style = "Invalid directions style";
	private static final String invalid_directions_language = "Invalid directions language";
	private static final String directions_and_time_attribute_mismatch = "Directions and time attribute mismatch";
	private static final String invalid_directions_road_class_attribute = "Invalid directions road class attribute";
	private static final String route_local_start_time_before_unix_epoch = "Route local start time is before the Unix epoch";
	private static final String route_utc_start_time_at_stop_before_unix_epoch = "%s has a UTC start time before the Unix epoch";
	private static final String stop_local_time_window_start_before_unix_epoch = "%s has a local start time before the Unix epoch";
	private static final String stop_utc_time_window_start_before_unix_epoch = "%s has a time window start before the Unix epoch";
	private static final String stop_time_window_is_inverted = "%s has an inverted time window";
	
	/**
	 * The fallback label used when a stop has no Name attribute. It takes the stop's position.
	 */
	private static final String unnamed_stop = "Stop at index %d";
}
