package com.esri.core.tasks.na;

/**
 * This enum is used to set or get the geometry shape of the route in RouteTask.
 */
public enum NAOutputLine {
	NONE("esriNAOutputLineNone"),
	STRAIGHT("esriNAOutputLineStraight"),	
	TRUE_SHAPE("esriNAOutputLineTrueShape"),
	TRUE_SHAPE_WITH_MEASURE("esriNAOutputLineTrueShapeWithMeasure");
	
	/**
	 * A String value that is returned when toString() is called.
	 */
	String mType;

	NAOutputLine(String type) {
		mType = type;
	}
	
	/**
	 * Getting enum corresponding to passed String. If the String does not exactly match,
     * null is returned.
	 * @param type A String representing the line shape.
	 * @return NAOutputLine A corresponding NAOutputLine enum.
	 */
	public static NAOutputLine get(String type) {
		for (NAOutputLine item:values()) {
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
