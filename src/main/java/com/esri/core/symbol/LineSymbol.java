package com.esri.core.symbol;

import android.graphics.Color;

import com.esri.core.internal.util.GeometryJsonUtils;

import org.codehaus.jackson.JsonGenerator;
import org.codehaus.jackson.JsonNode;

import java.io.IOException;
/**
 * Base for line symbols. Defaults are opaque green, width 0 and anti-aliasing on.
 */
public abstract class LineSymbol implements Symbol {

	/**
	 * Creates a LineSymbol. Default behavior if the default properties are not
	 * overwritten.
	 */
	public LineSymbol() {

	}

	/**
	 * Creates a line symbol from its JSON representation.
	 */
	public LineSymbol(JsonNode json)
	{
		// Missing "color" or "width" keys keep the current defaults.
		color = GeometryJsonUtils.getColor(json, "color", color);
		width = GeometryJsonUtils.getFloat(json, "width", width);
	}

	/*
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
		LineSymbol other = (LineSymbol) obj;
		// antiAlias counts in equals and hashCode but is never written to JSON. A symbol read back
		// from JSON always has true.
		if (antiAlias != other.antiAlias)
			return false;
		if (color != other.color)
			return false;
		if (width != other.width)
			return false;
		return true;
	}

	/**
	 * Gets the level of transparency of the line
	 * 
	 * @return The transparency
	 */
	public int getAlpha() {
		return Color.alpha(color);
	}

	/**
	 * Gets the color of the line
	 * 
	 * @return The color
	 */
	public int getColor() {
		return color;
	}

	/**
	 * Gets the width of the line.
	 * 
	 * @return The width
	 */
	public float getWidth() {
		return width;
	}

	/*
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// 1231 and 1237 are the values Boolean.hashCode uses for true and false.
		result = prime * result + (antiAlias ? 1231 : 1237);
		result = prime * result + color;
		result = prime * result + Float.floatToIntBits(width);
		return result;
	}

	/**
	 * Is the symbol drawn using anti-aliasing.
	 * 
	 * @return True if anti-aliasing is enabled
	 */
	public boolean isAntiAlias() {
		return antiAlias;
	}

	/**
	 * Set the level of transparency of the line
	 * 
	 * @param i
	 *            The transparency
	 * @return This LineSymbol object.
	 */
	public LineSymbol setAlpha(int i) {
		// Replaces only the top byte. For example, i = 0 on 0xFF00FF00 gives 0x0000FF00. i should
		// be 0..255.
		color = (i << 24 | (0x00ffffff & color));
		return this;
	}

	/**
	 * Set to true to draw the symbol using anti-aliasing
	 * 
	 * @param b
	 *            A boolean.
	 * @return This LineSymbol object.
	 */
	public LineSymbol setAntiAlias(boolean b) {
		antiAlias = b;
		return this;
	}

	/**
	 * Sets the color of the line.
	 * 
	 * @param i
	 *            The color
	 * @return This LineSymbol object.
	 */
	public LineSymbol setColor(int i) {
		color = i;
		return this;
	}

	/**
	 * Sets the width of the symbol.
	 * 
	 * @param f
	 *            A float.
	 * 
	 * @return This LineSymbol object.
	 */
	public LineSymbol setWidth(float f) {
		width = f;
		return this;
	}

	void writeJsonFields(JsonGenerator jgen) throws IOException {
		GeometryJsonUtils.writeColor(jgen, "color", color);
		GeometryJsonUtils.writeFloat(jgen, "width", width);
	}

	private static final long serialVersionUID = 1L;
	boolean antiAlias = true;
	int color;

	{
		// 0xFF00FF00, which is opaque green.
		color = Color.argb(255, 0, 255, 0);
	}
	float width;
}
