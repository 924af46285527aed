/*
 * Describes a map image by URL, pixel width and height, scale, geographic extent and spatial
 * reference. It is filled either from a streaming parser, which reads all of these, or from a JSON
 * tree node, which reads all but the extent and spatial reference. The setters cover every field
 * except the spatial reference.
 */
package com.esri.core.tasks.ags.geoprocessing;

import com.esri.core.geometry.Envelope;
import com.esri.core.geometry.GeometryEngine;
import com.esri.core.geometry.MapGeometry;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.internal.util.GeometryJsonUtils;
import com.esri.core.io.EsriServiceException;

import java.net.MalformedURLException;
import java.net.URL;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

import java.io.IOException;
/**
 * Geoprocessing mapping image used as input/output of a task.
 * 
 */
public class GPMapImage {

	/**
	 * Set from the parsed "extent" geometry, which must be an envelope.
	 */
	private Envelope extent;
	private int height;
	private URL href;
	private double scale;
	private int width;
	/**
	 * Filled only by the streaming fromJson, together with the extent; it has no setter and takes
	 * no part in equals or hashCode.
	 */
	private SpatialReference spatialRef;

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		GPMapImage other = (GPMapImage) obj;
		if (extent == null) {
			if (other.extent != null)
				return false;
		} else if (!extent.equals(other.extent))
			return false;
		if (height != other.height)
			return false;
		if (href == null) {
			if (other.href != null)
				return false;
		} else if (!href.equals(other.href))
			return false;
		// Bit-pattern comparison makes NaN scales equal and 0.0 unequal to -0.0.
		if (Double.doubleToLongBits(scale) != Double.doubleToLongBits(other.scale))
			return false;
		if (width != other.width)
			return false;
		return true;
	}

	public void fromJson(JsonParser parser) throws MalformedURLException, IOException {
		if (GeometryJsonUtils.isStartObject(parser) == false) {
			throw new EsriServiceException("Unable to parse the Response for this GPMapImage.");
		}
		// Keys are handled in any order; unknown keys are skipped with their children, and absent
		// keys leave earlier field values untouched.
		while (parser.nextToken() != JsonToken.END_OBJECT) {
			String name = parser.getCurrentName();
			parser.nextToken();
			if ("href".equals(name)) {
				// A malformed href stops the parse with MalformedURLException, while the fields
				// read before it stay assigned.
				href = new URL(parser.getText());
			} else if ("width".equals(name)) {
				width = parser.getIntValue();
			} else if ("height".equals(name)) {
				height = parser.getIntValue();
			} else if ("extent".equals(name)) {

				MapGeometry mapGeometry = GeometryEngine.jsonToGeometry(parser);
				// The cast throws ClassCastException if the extent JSON describes a geometry other
				// than an envelope.
				extent = (Envelope) mapGeometry.getGeometry();
				spatialRef = mapGeometry.getSpatialReference();

			} else if ("scale".equals(name)) {
				// Parsing the text accepts both a JSON number and a numeric string such as
				// "1500.5"; any other text throws NumberFormatException.
				scale = Double.parseDouble(parser.getText());
			} else {
				parser.skipChildren();
			}
		}
	}

	public void fromJson(JsonNode node) throws MalformedURLException {
		// Each key is optional: a missing key keeps the field's current value, so calling this
		// after the streaming parse overwrites only what the node holds.
		JsonNode comp = node.get("href");
		if (comp != null)
			href = new URL(comp.getTextValue());
		comp = node.get("width");
		if (comp != null)
			width = comp.getIntValue();
		comp = node.get("height");
		if (comp != null)
			height = comp.getIntValue();
		comp = node.get("extent");
		if (comp != null) {
			// the extent is not read from a node
		}
		comp = node.get("scale");
		if (comp != null)
			scale = comp.getDoubleValue();
	}

	/**
	 * 
	 * @return the geographic extent of the image.
	 */
	public Envelope getExtent() {
		return extent;
	}

	/**
	 * 
	 * @return image's height
	 */
	public int getHeight() {
		return height;
	}

	/**
	 * 
	 * @return URL of the image
	 */
	public URL getHref() {
		return href;
	}

	/**
	 * 
	 * @return the scale of the image.
	 */
	public double getScale() {
		return scale;
	}

	public SpatialReference getSpatialReference() {
		return spatialRef;
	}

	/**
	 * 
	 * @return image's width
	 */
	public int getWidth() {
		return width;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((extent == null) ? 0 : extent.hashCode());
		result = prime * result + height;
		result = prime * result + ((href == null) ? 0 : href.hashCode());
		long temp;
		temp = Double.doubleToLongBits(scale);
		result = prime * result + (int) (temp ^ (temp >>> 32));
		result = prime * result + width;
		return result;
	}

	public void setExtent(Envelope extent) {
		this.extent = extent;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public void setHref(URL href) {
		this.href = href;
	}

	public void setScale(double scale) {
		this.scale = scale;
	}

	public void setWidth(int width) {
		this.width = width;
	}
}
