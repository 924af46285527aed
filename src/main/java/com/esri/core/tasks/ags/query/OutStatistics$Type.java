package com.esri.core.tasks.ags.query;

	/**
	 * Defines the statistic types that could be used with OutStatistics. Values can either be 
	 * statistical definitions applied to a field (for example, "count" or "sum") or generalized extensions that are 
	 * applied to non-groupby field values (for example, "max" and "min").<br><br>
	 * Can take the following values: <ul>
	 * <li>COUNT - returns a total count of the selected features.</li>
	 * <li>SUM - returns a sum of the attribute values for selected features.</li>
	 * <li>MIN - returns a minimum value of the attribute for selected features.</li>
	 * <li>MAX - returns a maximum value of the attribute for selected features.</li>
	 * <li>AVG - returns an average value of the attribute for selected features.</li>
	 * <li>STDDEV - returns a standard deviation of the attribute values.</li>
	 * <li>VAR - returns a variance for the attribute values.</li></ul>
	 * 
	 */
	public enum OutStatistics$Type {
		
		/** Returns a total count of the selected features. */
		COUNT, 
		
		/** Returns a sum of the attribute values for selected features. */
		SUM, 
		
		/** Returns a minimum value of the attribute for selected features. */	
		MIN, 
		
		/** Returns a maximum value of the attribute for selected features. */
		MAX, 
		
		/** Returns an average value of the attribute for selected features. */
		AVG, 
		
		/** Returns a standard deviation of the attribute values. */
		STDDEV, 
		
		/** Returns a variance for the attribute values. */
		VAR 
	};
