package com.esri.core.map;

import com.esri.core.internal.util.GeometryJsonUtils;

import java.io.StringWriter;

import org.codehaus.jackson.JsonGenerator;

import java.io.IOException;
/**
 * Represent properties need to be changed for a specified layer: its layer
 * source and its definition expression.
 * 
 * @see LayerDataSource
 * @see LayerMapSource
 * @see LayerInfoItem
 */
public class LayerInfo implements LayerInfoItem {
	/**
	 * The only constructor always replaces this -1.
	 */
	private int id = -1;
	private String definitionExpression;
	private LayerSource layerSource;

	/**
	 * Create an instance that is used to change the layer's source.
	 * 
	 * @param id
	 *            layer's id.
	 * @param source
	 *            the new layer source.
	 */
	public LayerInfo(int id, LayerSource source) {
		this.id = id;
		this.layerSource = source;
	}

	/**
	 * @return the definitionExpression
	 */
	public String getDefinitionExpression() {
		return definitionExpression;
	}

	@Override
	public int getId() {
		return id;
	}

	/**
	 * @return the layerSource
	 */
	public LayerSource getLayerSource() {
		return layerSource;
	}

	/**
	 * Set the definition expression of the layer.
	 * 
	 * @param definitionExpression
	 *            the definitionExpression to set
	 */
	public void setDefinitionExpression(String definitionExpression) {
		this.definitionExpression = definitionExpression;
	}

	@Override
	public void setId(int id) {
		this.id = id;
	}

	/**
	 * Set the new layer source of a layer.
	 * 
	 * @param layerSource
	 *            the layerSource to set
	 */
	public void setLayerSource(LayerSource layerSource) {
		this.layerSource = layerSource;
	}

	@Override
	public String toJson() throws IOException, Exception {
		StringWriter temp = new StringWriter();
		JsonGenerator writer = GeometryJsonUtils.createGenerator(temp);

		writer.writeStartObject();
		// The member output lives in the protected overload so that subclasses can extend it. The
		// calls around it stay here.
		toJson(writer);
		writer.writeEndObject();
		writer.close();

		return temp.toString();
	}

	protected void toJson(JsonGenerator writer) throws IOException, Exception {
		writer.writeNumberField("id", id);

		writer.writeFieldName("source");
		// Requires a non-null layerSource, because its toJson is called unchecked.
		writer.writeRawValue(layerSource.toJson());
		
		// A null or empty definitionExpression is left out entirely rather than written as an
		// empty string.
		if (this.definitionExpression != null && definitionExpression.length() > 0) {
			writer.writeStringField("definitionExpression", definitionExpression);
		}
	}
}
