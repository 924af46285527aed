// Stand-in for the ArcGIS runtime's com.esri.core.internal.catalog.SortOrder: the order of catalog
// search results; toString gives the REST "sortOrder" value.
package com.esri.core.internal.catalog;

public enum SortOrder {
	ASCENDING("asc"), DESCENDING("desc");

	private final String value;

	SortOrder(String value) {
		this.value = value;
	}

	@Override
	public String toString() {
		return value;
	}
}
