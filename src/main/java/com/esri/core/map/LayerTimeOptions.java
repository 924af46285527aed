package com.esri.core.map;

import com.esri.core.internal.util.GeometryJsonUtils;

import java.io.StringWriter;

import org.codehaus.jackson.JsonGenerator;

import java.io.IOException;
/**
 * Represent time info of a layer to be updated.
 * 
 * @see LayerInfoItem
 * 
 */
public class LayerTimeOptions implements LayerInfoItem {

	private int id;
	private TimeOptions timeOptions;

	/**
	 * Construct a layer time options instance.
	 * 
	 * @param layerId
	 *            specify which layer has changed
	 */
	public LayerTimeOptions(int layerId) {
		// Supplies a default TimeOptions so that toJson always has one to write.
		this(layerId, new TimeOptions());
	}

	/**
	 * Construct a layer time options with a data object.
	 * 
	 * @param id
	 *            the layer's id.
	 * @param timeOptions
	 *            the time options object.
	 */
	public LayerTimeOptions(int id, TimeOptions timeOptions) {
		setId(id);
		setTimeOptions(timeOptions);
	}

	@Override
	public int getId() {
		return id;
	}

	/**
	 * @return the timeOptions
	 */
	public TimeOptions getTimeOptions() {
		return timeOptions;
	}

	@Override
	public void setId(int id) {
		this.id = id;
	}

	/**
	 * @param timeOptions
	 *            the timeOptions to set
	 */
	public void setTimeOptions(TimeOptions timeOptions) {
		this.timeOptions = timeOptions;
	}

	@Override
	public String toJson() throws IOException {
		StringWriter temp = new StringWriter();
		JsonGenerator writer = GeometryJsonUtils.createGenerator(temp);
		// The overload writes a field, so an enclosing object surrounds what
		// toJson(JsonGenerator) writes.
		writer.writeStartObject();
		toJson(writer);
		writer.writeEndObject();
		writer.close();
		return temp.toString();
	}

	public void toJson(JsonGenerator writer) throws IOException {
		// The layer id as a decimal string, so id 3 becomes "3".
		writer.writeFieldName(Integer.valueOf(id).toString());
		// timeOptions must be non-null, and setTimeOptions does not check it.
		writer.writeRawValue(timeOptions.toJson());
	}
}
