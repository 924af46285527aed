/*
 * Pairs a query geometry with the spatial relationship that features must have to it, as a mutable
 * serializable value. Either field can be null through the constructor or the setters.
 */
package com.esri.core.map;

import com.esri.core.geometry.Geometry;
import com.esri.core.tasks.SpatialRelationship;

import java.io.Serializable;

public class SpatialFilter implements Serializable {

	private static final long serialVersionUID = 1L;

	private Geometry geometry;
	private SpatialRelationship spatialRelationship;

	public SpatialFilter(Geometry geometry,
			SpatialRelationship spatialRelationship) {
		super();
		this.geometry = geometry;
		this.spatialRelationship = spatialRelationship;
	}

	/**
	 * @return Returns the geometry.
	 */
	public Geometry getGeometry() {
		return geometry;
	}

	/**
	 * @return the spatialRelationship
	 */
	public SpatialRelationship getSpatialRelationship() {
		return spatialRelationship;
	}

	/**
	 * @param geometry
	 *            The geometry to set.
	 */
	public void setGeometry(Geometry geometry) {
		this.geometry = geometry;
	}

	/**
	 * @param spatialRelationship
	 *            the spatialRelationship to set
	 */
	public void setSpatialRelationship(
			SpatialRelationship spatialRelationship) {
		this.spatialRelationship = spatialRelationship;
	}

	@Override
	public String toString() {
		// Calls getType on the geometry, so it needs a non-null geometry; the relationship is
		// printed through its own toString.
		return "Spatial Filter: [Geometry Type: " + geometry.getType()
				+ ", Spatial Relationship: " + spatialRelationship + "]";
	}
}
