/*
 * Base class for color ramps that stores only the ramp's type string. The public toJson opens an
 * object, calls the protected toJson, and closes the object. Subclasses add their own fields by
 * overriding the protected method and calling super first, so "type" is always written first.
 */
package com.esri.core.renderer;

import com.esri.core.internal.util.GeometryJsonUtils;

import java.io.StringWriter;

import org.codehaus.jackson.JsonGenerator;
import org.codehaus.jackson.JsonNode;

import java.io.IOException;
/**
 * Base class of the color ramps, identified by their type.
 */
public abstract class ColorRamp
{
	private static final String TYPE_KEY = "type";

	private String type;

	protected ColorRamp(String type)
	{
		this.type = type;
	}

	/**
	 * Reads "type" from the JSON node through GeometryJsonUtils.getString.
	 */
	public ColorRamp(JsonNode root)
	{
		this.type = GeometryJsonUtils.getString(root, TYPE_KEY);
	}

	public String toJson() throws IOException
	{
		StringWriter writer = new StringWriter();
		JsonGenerator jsonGen = GeometryJsonUtils.createGenerator(writer);

		jsonGen.writeStartObject();
		toJson(jsonGen);
		jsonGen.writeEndObject();

		jsonGen.close();

		return writer.toString();
	}

	protected void toJson(JsonGenerator jsonGen) throws IOException
	{
		jsonGen.writeStringField(TYPE_KEY, type);
	}

	@Override
	public String toString()
	{
		return "ColorRamp [type=" + type + "]";
	}
}
