/*
 * Reads a named map extent from JSON. fromJson walks the top-level object and builds an Envelope
 * from the nested extent object. It takes the spatial reference from inside that extent rather
 * than from the top level, and the result is only read back through getters.
 */
package com.esri.core.map;

import com.esri.core.geometry.Envelope;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.internal.util.GeometryJsonUtils;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

import java.io.IOException;
public class Bookmark {
	SpatialReference spatialReference;
	Envelope extent;
	String name;

	/**
	 * Returns null unless the parser is at an object start, and missing keys leave the fields
	 * null. For {"name":"A","extent":{"xmin":1,"ymin":2,"xmax":3,"ymax":4}} the bookmark gets name
	 * A, that envelope and a null spatial reference.
	 */
	public static Bookmark fromJson(JsonParser jprsr) throws IOException {
		Bookmark bookmark = null;
		if (!GeometryJsonUtils.isStartObject(jprsr))
			return null;

		bookmark = new Bookmark();
		while (jprsr.nextToken() != JsonToken.END_OBJECT) {
			String currentName = jprsr.getCurrentName();
			jprsr.nextToken(); // move to value, or START_OBJECT/START_ARRAY

			if (currentName.equals("extent")) {
				// Parse extent
				bookmark.extent = new Envelope();
				while (jprsr.nextToken() != JsonToken.END_OBJECT) {
					String extentCurrentName = jprsr.getCurrentName();
					jprsr.nextToken(); // move to value, or
										// START_OBJECT/START_ARRAY
					if (extentCurrentName.equals("spatialReference"))
						bookmark.spatialReference = SpatialReference
								.fromJson(jprsr);
					else if (extentCurrentName.equals("xmax"))
						bookmark.extent.setXMax(jprsr.getDoubleValue());
					else if (extentCurrentName.equals("xmin"))
						bookmark.extent.setXMin(jprsr.getDoubleValue());
					else if (extentCurrentName.equals("ymax"))
						bookmark.extent.setYMax(jprsr.getDoubleValue());
					else if (extentCurrentName.equals("ymin"))
						bookmark.extent.setYMin(jprsr.getDoubleValue());
					else
						jprsr.skipChildren();

				}

			} else if (currentName.equals("name"))
				bookmark.name = jprsr.getText();
			else
				jprsr.skipChildren();
		}

		return bookmark;
	}

	/**
	 * Gets the extent of the bookmark
	 * 
	 * @return the extent
	 */
	public Envelope getExtent() {
		return extent;
	}

	/***
	 * Gets the name of the bookmark
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	
	/**
	 * Gets the spatial reference of the bookmark
	 * @return the spatial reference
	 */
	public SpatialReference getSpatialReference() {
		return spatialReference;
	}

	@Override
	public String toString() {
		return "Bookmark [spatialReference=" + spatialReference + ", extent="
				+ extent + ", name=" + name + "]";
	}
}
