package com.esri.core.symbol;

import android.graphics.Color;

import com.esri.core.internal.util.GeometryJsonUtils;

import java.io.EOFException;

import org.codehaus.jackson.JsonGenerator;
import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.map.ObjectMapper;

import java.io.IOException;
/**
 * Base for fill symbols. By default the fill is fully transparent and has a black outline of width
 * 1.
 */
public abstract class FillSymbol implements Symbol {

	public FillSymbol() {

	}

	public FillSymbol(JsonNode json)
	{
		// The current color is the fallback, so a missing "color" keeps the transparent default.
		color = GeometryJsonUtils.getColor(json, "color", color);
		JsonNode outlineJson = json.get("outline");
		// Without an "outline" key the default black outline stays. It does not become null.
		if (outlineJson != null)
		{
			outline = new SimpleLineSymbol(outlineJson);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		FillSymbol other = (FillSymbol) obj;
		if (color != other.color)
			return false;
		if (outline == null) {
			if (other.outline != null)
				return false;
		} else if (!outline.equals(other.outline))
			return false;
		return true;
	}




	/**
	 * Gets the level of transparency of the fill
	 * 
	 * @return The transparency
	 */
	public int getAlpha() {
		return Color.alpha(color);
	}

	/**
	 * Gets the color of the fill
	 * 
	 * @return The color
	 */
	public int getColor() {
		return color;
	}

	/**
	 * Gets the line symbol used to draw the edges.
	 * 
	 * @return The line symbol used to draw the edges.
	 */
	public LineSymbol getOutline() {
		return outline;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + color;
		result = prime * result + ((outline == null) ? 0 : outline.hashCode());
		return result;
	}

	/**
	 * Set the level of transparency of the fill.
	 * 
	 * @param i
	 *            The transparency
	 * @return This FillSymbol object.
	 */
	public FillSymbol setAlpha(int i) {
		// Replaces only the top byte. For example, i = 128 on 0xFF00FF00 gives 0x8000FF00. Values
		// above 255 lose their extra bits in the shift.
		color = (i << 24 | (0x00ffffff & color));
		return this;
	}

	/**
	 * Sets the color of the fill.
	 * 
	 * @param i
	 *            The color
	 * @return This FillSymbol object.
	 */
	public FillSymbol setColor(int i) {
		color = i;
		return this;
	}

	/**
	 * Sets the line symbol used to draw the edges. Setting this to null
	 * removes the outline.
	 * 
	 * @param outline
	 *            A line symbol.
	 * 
	 * @return This FillSymbol object.
	 */
	public FillSymbol setOutline(LineSymbol outline) {
		this.outline = outline;
		return this;
	}

	void writeJsonFields(JsonGenerator jgen) throws IOException {
		GeometryJsonUtils.writeColor(jgen, "color", color);
		if (outline != null) {
			jgen.writeFieldName("outline");
			jgen.writeRaw(':');
			// The outline is nested as its own JSON and is omitted entirely when null.
			jgen.writeRaw(outline.toJson());
		}
	}

	public static FillSymbol fromJson(String json)
			throws EOFException, JsonMappingException, IOException
	{
		// Null or empty input returns null rather than throwing.
		if ((json == null) || (json.isEmpty()))
			return null;
		JsonNode node = new ObjectMapper().getJsonFactory().createJsonParser(json).readValueAsTree();
		FillSymbol fillSymbol = null;
		// The type is found by substring search over the whole text. esriSFS is tested before
		// esriPFS, and any other type returns null.
		if (json.contains("esriSFS"))
		{
			fillSymbol = new SimpleFillSymbol(node);
		} else if (json.contains("esriPFS"))
		{
			fillSymbol = new PictureFillSymbol(node);
		}
		return fillSymbol;
	}

	private static final long serialVersionUID = 1L;
	LineSymbol outline = new SimpleLineSymbol(Color.BLACK, 1f);
	int color;

	{
		// Alpha 0 makes the default fill invisible until a color is set.
		color = Color.argb(0, 0, 0, 0);
	}
}
