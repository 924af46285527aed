package com.esri.core.map;

import com.esri.core.internal.util.GeometryJsonUtils;

import java.io.StringWriter;

import org.codehaus.jackson.JsonGenerator;

import java.io.IOException;
/**
 * Represents a layer map source that refers to an existing map layer of the
 * service by its layer ID.
 */
public class LayerMapSource extends LayerSource {
	/**
	 * Defaults to an empty string rather than null, so toJson writes an empty version unless one
	 * is set. setVersionName does not reject null.
	 */
	private String versionName = "";
	private int layerId;

	/**
	 * Create a new layer map source to refer to an existing layer on the
	 * service with layer ID.
	 */
	public LayerMapSource(int layerId) {
		// LayerSource.fromJson builds this with -1 and sets the real id after it has parsed the
		// whole object.
		setType(LayerType.MAPLAYER);
		this.layerId = layerId;
	}

	/**
	 * Get the map layer ID.
	 * 
	 * @return the layerId
	 */
	public int getLayerId() {
		return layerId;
	}

	/**
	 * Get the version name.
	 * 
	 * @return the versionName
	 */
	public String getVersionName() {
		return versionName;
	}

	/**
	 * Set the layer ID.
	 * 
	 * @param layerId
	 *            the layerId to set
	 */
	public void setLayerId(int layerId) {
		this.layerId = layerId;
	}

	/**
	 * Set version name.
	 * 
	 * @param versionName
	 *            the versionName to set
	 */
	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}

	@Override
	public String toJson() throws IOException {
		StringWriter temp = new StringWriter();
		JsonGenerator writer = GeometryJsonUtils.createGenerator(temp);

		writer.writeStartObject();

		// LayerType.toString returns the JSON value, so the output here is "mapLayer" and not
		// MAPLAYER.
		writer.writeStringField("type", getType().toString());

		writer.writeNumberField("mapLayerId", layerId);
		writer.writeStringField("version", versionName);

		writer.writeEndObject();
		writer.close();

		return temp.toString();
	}

	@Override
	public String toString() {
		return "LayerMapSource [" + super.toString() + ",layerId=" + layerId + ", versionName=" + versionName + "]";
	}
}
