/*
 * Lists the item types a portal reports, each carrying the display text used in an item's JSON
 * type field. toString returns that text, and fromDisplayName maps the text back with an exact,
 * case-sensitive match. Unknown text or null gives null. Some constant names differ from their
 * text, so lookups must use the text: MICROSOFT_VISIO, for example, is "Visio Document".
 */
package com.esri.core.portal;

import java.util.EnumSet;

/**
 * Represents portal item type
 */
public enum PortalItemType {
	/**
	 * Map document
	 */
	MAP_DOCUMENT("Map Document"),
	/**
	 * Explorer map
	 */
	EXPLORER_MAP("Explorer Map"), GLOBE_DOCUMENT("Globe Document"), SCENE_DOCUMENT("Scene Document"), PUBLISHED_MAP("Published Map"), MAP_PACKAGE("Map Package"), GEOPROCESSING_PACKAGE("Geoprocessing Package"), LOCATOR_PACKAGE("Locator Package"), TILE_PACKAGE("Tile Package"), WINDOWS_MOBILE_PACKAGE(
		"Windows Mobile Package"), DESKTOP_APPLICATION_TEMPLATE("Desktop Application Template"), MAP_TEMPLATE("Map Template"), CODE_SAMPLE("Code Sample"), GEOPROCESSING_SAMPLE(
		"Geoprocessing Sample"), LAYER("Layer"), LAYER_PACKAGE("Layer Package"), EXPLORER_LAYER("Explorer Layer"), DESKTOP_ADD_IN("Desktop Add In"), EXPLORER_ADD_IN(
		"Explorer Add In"), MAP_SERVICE("Map Service"), GEOCODING_SERVICE("Geocoding Service"), NETWORK_ANALYSIS_SERVICE("Network Analysis Service"), GLOBE_SERVICE("Globe Service"), GEOPROCESSING_SERVICE(
		"Geoprocessing Service"), GEODATA_SERVICE("Geodata Service"), IMAGE_SERVICE("Image Service"), GEOMETRY_SERVICE("Geometry Service"), FEATURE_SERVICE("Feature Service"), KML("KML"), WMS("WMS"), WMTS(
		"WMTS"), WEBMAP("Web Map"), WEB_MAPPING_APPLICATION("Web Mapping Application"), MOBILE_APPLICATION("Mobile Application"), CODE_ATTACHMENT("Code Attachment"), FEATURED_ITEMS("Featured Items"), FEATURE_COLLECTION(
		"Feature Collection"), FEATURE_COLLECTION_TEMPLATE("Feature Collection Template"), SYMBOL_SET("Symbol Set"), COLOR_SET("Color Set"), COLLECTION_DEFINITION("Collection Definition"), IMAGE("Image"), MICROSOFT_WORD("Microsoft Word"), MICROSOFT_POWERPOINT(
		"Microsoft Powerpoint"), MICROSOFT_EXCEL("Microsoft Excel"), MICROSOFT_VISIO("Visio Document"), DOCUMENT_LINK("Document Link"), PDF("PDF"), OTHER("Other"), TEMPLATE("Template"), PROJECT(
		"Project"), OPERATION_VIEW("Operation View"), OPERATIONS_DASHBOARD_ADDIN("Operations Dashboard Add-in");
	/**
	 * The display text, returned by toString and matched by fromDisplayName.
	 */
	String	displayName;

	private PortalItemType(String displayName) {
		this.displayName = displayName;
	}

	/**
	 * "Web Map" returns WEBMAP at once, though the loop would also find it, since that is WEBMAP's
	 * text. Any other string is tested against each constant in declaration order.
	 */
	static PortalItemType fromDisplayName(String strType) {
		if ("Web Map".equals(strType)) {
			return PortalItemType.WEBMAP;
		}

		for (PortalItemType t : EnumSet.allOf(PortalItemType.class)) {
			if (t.toString().equals(strType))
				return t;
		}
		return null;
	}

	@Override
	public String toString() {
		return displayName;
	}

}
