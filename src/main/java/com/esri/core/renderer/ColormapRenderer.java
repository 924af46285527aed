/*
 * A raster renderer that writes a JSON object holding "type":"colormap" followed by the colormap's
 * values, colors and names arrays. It does this by calling Colormap's protected toJson inside its
 * own object, which works because both classes share a package.
 */
package com.esri.core.renderer;

import com.esri.core.internal.util.GeometryJsonUtils;

import java.io.StringWriter;

import org.codehaus.jackson.JsonGenerator;

import java.io.IOException;
/**
 * Defines a colormap renderer class that provides unique values to define the colors to map to each pixel in a
 * raster layer.
 */
public class ColormapRenderer implements RasterRenderer
{
	private static final String TYPE_NAME = "colormap";

	private Colormap colormap;

	public ColormapRenderer()
	{
	}

	public ColormapRenderer(Colormap colormap)
	{
		this.colormap = colormap;
	}

	public Colormap getColormap()
	{
		return this.colormap;
	}

	public void setColormap(Colormap colormap)
	{
		this.colormap = colormap;
	}

	@Override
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
		// The type constant is never empty, so it is always written.
		GeometryJsonUtils.writeNonEmptyString(jsonGen, "type", TYPE_NAME);
		// Without a colormap, the object holds only the type.
		if (colormap != null)
		{
			colormap.toJson(jsonGen);
		}
	}
}
