package com.esri.core.tasks.na;

/**
 * This enum is used for setting/getting the distance unit for RouteTask and ClosestFacilityTask.
 */
public enum NADistanceUnit {
		/**
		 * Each constant carries the exact string that toString() returns, so toString() differs
		 * from name().
		 */
		UNKNOWN("esriUnknownUnits"),
		CENTIMETERS("esriNAUCentimeters"),
		DECIMAL_DEGREES("esriNAUDecimalDegrees"),
		DECIMETERS("esriNAUDecimeters"),
		FEET("esriNAUFeet"),
		INCHES("esriNAUInches"),
		KILOMETERS("esriNAUKilometers"),
		METERS("esriNAUMeters"),
		MILES("esriNAUMiles"),
		MILLIMETERS("esriNAUMillimeters"),
		NAUTICAL_MILES("esriNAUNauticalMiles"),
		POINTS("esriNAUPoints"),
		YARDS("esriNAUYards"),
		SERVER_DEFAULT("default");
		
        /**
         * A String value that is returned when toString() is called.
         */
		String mType;

		NADistanceUnit(String type) {
			mType = type;
		}
		
		/**
		 * Getting enum corresponding to passed String. If the String does not exactly match,
	     * null is returned.
		 * @param type A String representing the distance unit.
		 * @return NADistanceUnit A corresponding NADistanceUnit enum.
		 */
		public static NADistanceUnit get(String type) {
			for (NADistanceUnit item:values()) {
				if (item.mType.equals(type)) {
					return item;
				}
			}
			return null;
		}

		@Override
		public String toString() {
			return mType;
		}	
}
