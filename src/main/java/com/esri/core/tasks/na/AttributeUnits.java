package com.esri.core.tasks.na;

/**
 * Each constant holds the exact string used for it in service JSON, and fromString matches that
 * string case-sensitively.
 */
public enum AttributeUnits {
    UNKNOWN("esriUnknownUnits"),
    FEET("esriNAUFeet"),
    MILES("esriNAUMiles"),
    METERS("esriNAUMeters"),
    KILOMETERS("esriNAUKilometers"),
    NAUTICAL_MILES("esriNAUNauticalMiles"),
    DECIMAL_DEGREES("esriNAUDecimalDegrees"),
    MINUTES("esriNAUMinutes"),
    HOURS("esriNAUHours"),
    SECONDS("esriNAUSeconds"),
    DAYS("esriNAUDays"),
    INCHES("esriNAUInches"),
    MILLIMETERS("esriNAUMillimeters"),
    CENTIMETERS("esriNAUCentimeters"),
    DECIMETERS("esriNAUDecimeters"),
    YARDS("esriNAUYards");

    private String mType;

    private AttributeUnits(String type) {
        mType = type;
    }

    /**
     * Maps by declaration position, so 0 gives UNKNOWN and 15 gives YARDS. Reordering or inserting
     * constants changes the mapping, and out-of-range input returns null.
     */
    static AttributeUnits fromInteger(int x) {
        AttributeUnits[] values = AttributeUnits.values();
        return x >= 0 && x < values.length ? values[x] : null;
    }

    /**
     * Returns the AttributeUnits enum value mapped to the string passed in.
     * 
     * @param type
     *            string mapped to an Attribute unit
     * @return AttributeUnits that maps to the string passed in.
     */
    public static AttributeUnits fromString(String type) {
        // An unmatched or null string yields UNKNOWN, never null.
        for (AttributeUnits u : AttributeUnits.values()) {
            if (u.mType.equals(type))
                return u;
        }
        return UNKNOWN;
    }

    // To know if the unit is distance unit
    static boolean isLengthUnit(AttributeUnits unit) {
        // Anything that is not UNKNOWN and not a time unit counts as length, DECIMAL_DEGREES and
        // null included. A new time constant must be added to isTimeUnit or it will be treated as
        // a length unit.
        if ((unit != UNKNOWN) && !isTimeUnit(unit)) {
            return true;
        } else {
            return false;
        }
    }

    // To know if the unit is time unit
    static boolean isTimeUnit(AttributeUnits unit) {
        return (unit == HOURS) || (unit == MINUTES) || (unit == SECONDS) ||	(unit == DAYS);
    }

}
