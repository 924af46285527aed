package com.esri.core.tasks.na;

/**
 * This enum is used to set or get the geometry polygon type.
 */
public enum NAOutputPolygon {
	NONE("esriNAOutputPolygonNone"),
	SIMPLIFIED("esriNAOutputPolygonSimplified"),
	DETAILED("esriNAOutputPolygonDetailed"),
	SERVER_DEFAULT("default");
	
	/**
	 * A String value that is returned when toString() is called.
	 */
	String mType;

	NAOutputPolygon(String type) {
		mType = type;
	}
	
	/**
	 * Getting enum corresponding to passed String. If the String does not exactly match,
     * null is returned.
	 * @param type A String representing the polygon type.
	 * @return NAOutputPolygon A corresponding NAOutputPolygon enum.
	 */
	public static NAOutputPolygon get(String type) {
		for (NAOutputPolygon item:values()) {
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
