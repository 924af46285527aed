// Stand-in for the ArcGIS runtime's com.esri.core.geometry.ProjectionTransformation: the input and
// output spatial references of a projection and the optional geographic transformation between
// them (GeometryEngine.project(Geometry, ProjectionTransformation) reads all three). It takes the
// place of esri-geometry-api's empty package-private class of that name, which only that jar's
// unused OperatorProject refers to.
package com.esri.core.geometry;

public class ProjectionTransformation {

	private final SpatialReference inputSR;
	private final SpatialReference outputSR;
	private final GeographicTransformation geoTransformation;

	public ProjectionTransformation(SpatialReference inputSR, SpatialReference outputSR) {
		this(inputSR, outputSR, null);
	}

	public ProjectionTransformation(SpatialReference inputSR, SpatialReference outputSR,
			GeographicTransformation geoTransformation) {
		this.inputSR = inputSR;
		this.outputSR = outputSR;
		this.geoTransformation = geoTransformation;
	}

	public SpatialReference getInputSR() {
		return inputSR;
	}

	public SpatialReference getOutputSR() {
		return outputSR;
	}

	public GeographicTransformation getGeoTransformation() {
		return geoTransformation;
	}
}
