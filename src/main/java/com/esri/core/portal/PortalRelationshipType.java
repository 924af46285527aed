package com.esri.core.portal;

import java.util.EnumSet;

/**
 * Represents relationship desired from portal item. Used in the application for
 * fetching related items
 */
public enum PortalRelationshipType {
	/**
	 * Relationship between featured items and an item.
	 */
	FEATURED_ITEMS2ITEM("FeaturedItems2Item"),
	/**
	 * Relationship between web application and its source code.
	 */
	WMA2CODE("WMA2Code"),
	/**
	 * Relationship between a map and a map service.
	 */
	MAP2SERVICE("Map2Service"),
	/**
	 * Relationship between a service and source data.
	 */
	SERVICE2DATA("Service2Data"),
	/**
	 * Relationship between a mobile application and code.
	 */
	MOBILE_APP2CODE("MobileApp2Code"),

	/**
    * Relationship between a map and a feature collection.
    */
	MAP2FEATURECOLLECTION("Map2FeatureCollection");

	/**
	 * Holds the text that toString returns and fromValue matches, such as "Map2Service". It must
	 * stay exact, including letter case.
	 */
	String	value;

	private PortalRelationshipType(String value) {
		this.value = value;
	}

	/**
	 * The match is exact and case-sensitive. Unknown text or null gives null.
	 */
	static PortalRelationshipType fromValue(String value) {
		for (PortalRelationshipType val : EnumSet.allOf(PortalRelationshipType.class)) {
			if (val.toString().equals(value)) {
				return val;
			}
		}
		return null;
	}

	@Override
	public String toString() {
		return value;
	}
}
