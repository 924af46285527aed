// Stand-in for the ArcGIS runtime's com.esri.core.internal.tasks.ags.ExportInput: the base of the
// export map/image requests. It carries the wrap-around state of the request (whether the
// extent crosses the dateline and about which meridian) and how spatial references are sent.
package com.esri.core.internal.tasks.ags;

import com.esri.core.geometry.SpatialReference;
import com.esri.core.internal.tasks.ActionInput;
import com.esri.core.internal.util.GeometryJsonUtils;

public abstract class ExportInput extends ActionInput {

	private static final long serialVersionUID = 1L;

	private boolean wrapAround;
	private boolean crossDateline;
	private double centerMeridian;

	public void setWrapAround(boolean wrapAround) {
		this.wrapAround = wrapAround;
	}

	public void setWrapAroundEnabled(boolean wrapAround) {
		setWrapAround(wrapAround);
	}

	public void setCrossDateline(boolean crossDateline) {
		this.crossDateline = crossDateline;
	}

	public void setCenterMeridian(double centerMeridian) {
		this.centerMeridian = centerMeridian;
	}

	public double getCenterMeridian() {
		return centerMeridian;
	}

	/** Services take spatial references written as JSON as well as by id. */
	protected boolean supportsSpatialReferenceJson() {
		return true;
	}

	/** The JSON form is needed when a wrapped request crosses the dateline. */
	protected boolean useSpatialReferenceJson() {
		return wrapAround && crossDateline;
	}

	protected String toSpatialReferenceParam(SpatialReference sr) {
		return GeometryJsonUtils.spatialReferenceToJson(sr);
	}
}
