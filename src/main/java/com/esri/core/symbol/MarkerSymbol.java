/*
 * MarkerSymbol holds the offset, size and rotation that point symbols share. Those values come
 * from a copy constructor, a parsed JSON node or the setters. writeJsonFields emits them under the
 * same keys the JSON constructor reads, so subclasses can write and re-read them. fromJson picks
 * the concrete subclass by searching the raw text for a type tag, then passes the parsed tree to
 * that subclass's constructor. equals and hashCode both work from the same five floats.
 */
package com.esri.core.symbol;

import com.esri.core.internal.util.GeometryJsonUtils;

import java.io.IOException;

import org.codehaus.jackson.JsonGenerator;
import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;

/**
 * The base class for symbols that render point geometries.
 */
public abstract class MarkerSymbol implements Symbol {
	/*
	 * Creates a copy of the given marker symbol.
	 */
	public MarkerSymbol(MarkerSymbol markerSymbol) {
		// Copies exactly the five values that equals and hashCode use.
		if (markerSymbol == null)
            throw new IllegalArgumentException("The MarkerSymbol object is null.");
		angle = markerSymbol.angle;
		height = markerSymbol.height;
		width = markerSymbol.width;
		offsetX = markerSymbol.offsetX;
		offsetY = markerSymbol.offsetY;
	}

	public MarkerSymbol(JsonNode json) {
		if (json == null)
            throw new IllegalArgumentException(
					"The JsonNode object is null.");
		// The field's current value is passed as the fallback for each key, so on a fresh object
		// an absent key leaves it at 0.
		offsetX = GeometryJsonUtils.getFloat(json, "xoffset", offsetX);
		offsetY = GeometryJsonUtils.getFloat(json, "yoffset", offsetY);
		width    = GeometryJsonUtils.getFloat(json, "width", width);
		height  = GeometryJsonUtils.getFloat(json, "height", height);
		angle   = GeometryJsonUtils.getFloat(json, "angle", angle);
	}
	
	public MarkerSymbol() {
	}

	/**
	 * Creates a Symbol object from its string representation.
	 * 
	 * @param json
	 *            A string that describes a Symbol in JSON format.
	 *            This can be obtained by calling toJson().
	 * @return A Symbol object.
	 * 
	 * @throws IOException
	 */
	public static MarkerSymbol fromJson(String json) throws IOException {
		// A null or empty string returns null without parsing, and so does text with none of the
		// three tags.
		if (json == null || json.isEmpty())
			return null;
		JsonNode node = new ObjectMapper().getJsonFactory().createJsonParser(json).readValueAsTree();
		MarkerSymbol markerSymbol = null;
		// The tags are checked with contains on the whole text in this order, so text holding both
		// "esriSMS" and "esriTS" yields a SimpleMarkerSymbol.
		if (json.contains("esriSMS"))
			markerSymbol = new SimpleMarkerSymbol(node);
		else if (json.contains("esriPMS"))
			markerSymbol = new PictureMarkerSymbol(node);
		else if (json.contains("esriTS"))
			markerSymbol = new TextSymbol(node);
		return markerSymbol;
	}

	/**
	 * Only fields are written, so the caller must already have opened the JSON object and must
	 * close it afterwards.
	 */
	void writeJsonFields(JsonGenerator jgen) throws IOException {
		GeometryJsonUtils.writeFloat(jgen, "xoffset", offsetX);
		GeometryJsonUtils.writeFloat(jgen, "yoffset", offsetY);
		GeometryJsonUtils.writeFloat(jgen, "width", width);
		GeometryJsonUtils.writeFloat(jgen, "height", height);
		GeometryJsonUtils.writeFloat(jgen, "angle", angle);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		MarkerSymbol other = (MarkerSymbol) obj;
		// Comparing bit patterns makes NaN equal NaN and makes 0.0f differ from -0.0f, which keeps
		// equals consistent with hashCode.
		if (Float.floatToIntBits(height) != Float.floatToIntBits(other.height))
			return false;
		if (Float.floatToIntBits(offsetX) != Float.floatToIntBits(other.offsetX))
			return false;
		if (Float.floatToIntBits(offsetY) != Float.floatToIntBits(other.offsetY))
			return false;
		if (Float.floatToIntBits(width) != Float.floatToIntBits(other.width))
			return false;
		if (Float.floatToIntBits(angle) != Float.floatToIntBits(other.angle))
			return false;

		return true;
	}

	public float getAngle() {
		return angle;
	}

	public float getHeight() {
		return height;
	}

	public float getOffsetX() {
		return offsetX;
	}

	public float getOffsetY() {
		return offsetY;
	}

	public float getWidth() {
		return width;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + Float.floatToIntBits(height);
		result = prime * result + Float.floatToIntBits(offsetX);
		result = prime * result + Float.floatToIntBits(offsetY);
		result = prime * result + Float.floatToIntBits(width);
		result = prime * result + Float.floatToIntBits(angle);

		return result;
	}

	public MarkerSymbol setAngle(float f) {
		angle = f;
		return this;
	}

	/**
	 * Size can only be changed by subclasses and this package. The offset and angle setters are
	 * public and return this for chaining.
	 */
	protected void setHeight(float height) {
        this.height = height;
    }

	public MarkerSymbol setOffsetX(float f) {
		offsetX = f;
		return this;
	}

	public MarkerSymbol setOffsetY(float f) {
		offsetY = f;
		return this;
	}

    protected void setWidth(float width) {
        this.width = width;
    }
	private static final long serialVersionUID = 1L;

	float width, height;
	float offsetX, offsetY;
	float angle = 0.0f;
	int alpha = 0xff;
}
