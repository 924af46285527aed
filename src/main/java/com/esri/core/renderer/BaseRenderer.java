package com.esri.core.renderer;

import com.esri.core.internal.util.GeometryJsonUtils;

import java.io.StringWriter;

import org.codehaus.jackson.JsonGenerator;
import org.codehaus.jackson.JsonNode;

import java.io.IOException;
/**
 * Holds the rotation settings shared by renderers. It writes them, with the type key, into each
 * renderer's JSON object.
 */
public abstract class BaseRenderer implements Renderer {
	private static final long serialVersionUID = -2017454218136048601L;

	static final String ROTATION_TYPE_KEY = "rotationType";
	static final String ROTATION_EXPRESSION_KEY = "rotationExpression";
	static final String TYPE_KEY = "type";

	protected RotationType rotationType = null;
	protected String rotationExpression = null;

	public BaseRenderer() {

	}

	protected BaseRenderer(JsonNode rendererNode) {

		// A null node, or an absent key, leaves the matching rotation field null.
		if (rendererNode != null) {

			JsonNode temp = rendererNode.get(ROTATION_TYPE_KEY);

			if (temp != null && !temp.isNull()) {
				rotationType = RotationType.fromString(temp.getTextValue());
			}

			temp = rendererNode.get(ROTATION_EXPRESSION_KEY);

			if (temp != null && !temp.isNull()) {
				rotationExpression = temp.getTextValue();
			}
		}
	}

	/**
	 * Gets the rotation expression used to rotate the symbol based on an
	 * attribute or expression
	 * 
	 * @return rotation expression as a string
	 */
	public String getRotationExpression() {
		return rotationExpression;
	}

	/**
	 * Gets the rotation type which determines how the symbol will be rotated.
	 * 
	 * @return rotation type
	 */
	public RotationType getRotationType() {
		return rotationType;
	}

	/**
	 * Get a string to represent the type of the renderer
	 */
	protected abstract String getType();

	/**
	 * Sets the rotation expression used to rotate the symbol based on an
	 * attribute or expression
	 * 
	 * @param rotationExpression
	 *            rotation expression as a string
	 */
	public void setRotationExpression(String rotationExpression) {
		this.rotationExpression = rotationExpression;
	}

	/**
	 * Sets the rotation type which determines how the symbol will be rotated.
	 * 
	 * @param rotationType
	 *            rotation type
	 */
	public void setRotationType(RotationType rotationType) {
		this.rotationType = rotationType;
	}

	@Override
	public String toJson() throws IOException {
		StringWriter writer = new StringWriter();
		JsonGenerator jgen = GeometryJsonUtils.createGenerator(writer);
		jgen.writeStartObject();

		toJson(jgen);

		jgen.writeEndObject();
		jgen.close();
		return writer.toString();
	}

	protected void toJson(JsonGenerator jgen) throws IOException {
		// The type is always written, even when a subclass returns null. rotationType is written
		// only when set. rotationExpression goes through writeNonEmptyString.
		jgen.writeStringField(TYPE_KEY, getType());

		if (rotationType != null) {
			jgen.writeStringField(ROTATION_TYPE_KEY, rotationType.getValue());
		}

		GeometryJsonUtils.writeNonEmptyString(jgen, ROTATION_EXPRESSION_KEY,
				rotationExpression);
	}

}
