// Stand-in for the ArcGIS runtime's com.esri.core.tasks.SpatialRelationship: the spatial
// relations a query can test; toString gives the REST value (spatialRel=...).
package com.esri.core.tasks;

public enum SpatialRelationship {
	INTERSECTS("esriSpatialRelIntersects"), CONTAINS("esriSpatialRelContains"),
	CROSSES("esriSpatialRelCrosses"), ENVELOPE_INTERSECTS("esriSpatialRelEnvelopeIntersects"),
	INDEX_INTERSECTS("esriSpatialRelIndexIntersects"), OVERLAPS("esriSpatialRelOverlaps"),
	TOUCHES("esriSpatialRelTouches"), WITHIN("esriSpatialRelWithin"), RELATION("esriSpatialRelRelation");

	private final String value;

	SpatialRelationship(String value) {
		this.value = value;
	}

	@Override
	public String toString() {
		return value;
	}
}
