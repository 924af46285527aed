package com.esri.core.symbol;

import android.graphics.Color;

import com.esri.core.internal.util.GeometryJsonUtils;

import java.io.StringWriter;

import org.codehaus.jackson.JsonGenerator;
import org.codehaus.jackson.JsonNode;

import java.io.IOException;
/**
 * Simple marker symbol used to symbolize point geometries.
 * 
 */
public class SimpleMarkerSymbol extends MarkerSymbol {

	/**
	 * JSON type.
	 */
	public static final String TYPE = "esriSMS";

	private static final long serialVersionUID = 1L;

	/**
	 * Opaque red is the default when no color is given.
	 */
	private int color = Color.argb(255, 255, 0, 0);
	private SimpleLineSymbol outline;
	/**
	 * Kept equal to the marker's width and height by setSize.
	 */
	private float size;
	private SimpleMarkerSymbol.STYLE style;

	/**
	 * Construct a simple marker symbol with given <code>color</code>,
	 * <code>size</code>, and <code>style</code>.
	 * 
	 * @param color
	 *            color of the marker
	 * @param size
	 *            size of the marker
	 * @param style
	 *            style of the marker
	 */
	public SimpleMarkerSymbol(int color, int size, SimpleMarkerSymbol.STYLE style) {
		this.setColor(color);
		this.setSize(size);
		this.setStyle(style);
	}

	/**
	 * Constructs a copy of <code>source</code>.
	 * 
	 * @param source
	 *            the symbol to copy
	 */
	public SimpleMarkerSymbol(SimpleMarkerSymbol source) {
		super(source);
		this.setColor(source.getColor());
		this.setSize(source.getSize());
		this.setStyle(source.getStyle());
		if (source.outline != null) {
			this.outline = (SimpleLineSymbol) source.getOutline().copy();
		} else {
			this.outline = null;
		}
	}

	/**
	 * Constructs a simple marker symbol from its JSON representation.
	 * 
	 * @param reader
	 *            the JSON node of the symbol
	 */
	public SimpleMarkerSymbol(JsonNode reader) {
		super(reader);

		// Falls back to the current red when "color" is absent.
		this.color = GeometryJsonUtils.getColor(reader, "color", this.color);
		// size is still 0 at this point, so a missing "size" gives 0. The field is assigned
		// directly, bypassing setSize, so width and height keep the values parsed by the base
		// class.
		this.size = GeometryJsonUtils.getInt(reader, "size", (int) this.size);
		String style = GeometryJsonUtils.getString(reader, "style");

		// The outline is built only when the node has one, and the style is set only when present.
		// Otherwise both stay null.
		JsonNode subNode = reader.get("outline");

		if (subNode != null) {
			this.outline = new SimpleLineSymbol(subNode);
		}

		if (style != null) {
			this.style = SimpleMarkerSymbol.STYLE.fromString(style);
		}

	}

	@Override
	public Symbol copy() {
		return new SimpleMarkerSymbol(this);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (!super.equals(obj))
			return false;
		if (getClass() != obj.getClass())
			return false;
		SimpleMarkerSymbol other = (SimpleMarkerSymbol) obj;

		// Every field that hashCode uses is compared, so equal symbols hash alike.
		if (this.color != other.color)
			return false;

		if (this.outline == null) {
			if (other.outline != null)
				return false;
		} else if (!this.outline.equals(other.outline))
			return false;

		if (Float.floatToIntBits(this.size) != Float.floatToIntBits(other.size))
			return false;

		if (this.style != other.style)
			return false;
		return true;
	}

	/**
	 * @return the color
	 */
	public int getColor() {
		return this.color;
	}

	/**
	 * @return the outline
	 */
	public SimpleLineSymbol getOutline() {
		return this.outline;
	}

	/**
	 * @return the size
	 */
	public float getSize() {
		return this.size;
	}

	/**
	 * @return the style
	 */
	public SimpleMarkerSymbol.STYLE getStyle() {
		return this.style;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = super.hashCode();
		result = prime * result + this.color;
		result = prime * result + ((this.outline == null) ? 0 : this.outline.hashCode());
		result = prime * result + Float.floatToIntBits(this.size);
		result = prime * result + ((this.style == null) ? 0 : this.style.hashCode());
		return result;
	}

	/**
	 * @param color
	 *            the color to set
	 * @return this symbol
	 */
	public SimpleMarkerSymbol setColor(int color) {
		this.color = color;
		return this;
	}

	/**
	 * @param outline
	 *            the outline to set
	 */
	public SimpleMarkerSymbol setOutline(SimpleLineSymbol outline) {
		this.outline = outline;

		return this;
	}

	/**
	 * @param size
	 *            the size to set
	 */
	public SimpleMarkerSymbol setSize(float size) {
		// Width and height follow the size, so the marker box stays square.
		this.size = size;
		this.setWidth(size);
		this.setHeight(size);
		return this;
	}

	/**
	 * @param style
	 *            the style to set
	 */
	public SimpleMarkerSymbol setStyle(SimpleMarkerSymbol.STYLE style) {
		this.style = style;
		return this;
	}

	@Override
	public String toJson() throws IOException {
		StringWriter writer = new StringWriter();
		JsonGenerator jsonGen = GeometryJsonUtils.createGenerator(writer);

		jsonGen.writeStartObject();

		GeometryJsonUtils.writeNonEmptyString(jsonGen, "type", TYPE);

		super.writeJsonFields(jsonGen);

		GeometryJsonUtils.writeColor(jsonGen, "color", this.color);

		// The size is truncated to an int, so 12.8 is written as 12.
		GeometryJsonUtils.writeInt(jsonGen, "size", (int) this.size);

		if (this.style != null) {
			GeometryJsonUtils.writeNonEmptyString(jsonGen, "style", this.style.getValue());
		}

		// The outline is written from its own toJson, so it carries its own "type" field.
		if (this.outline != null) {
			jsonGen.writeFieldName("outline");
			jsonGen.writeRaw(':');
			jsonGen.writeRaw(this.outline.toJson());
		}

		jsonGen.writeEndObject();
		jsonGen.close();

		return writer.toString();

	}

/**
 * Represents supported visual marker shapes.
 */
public enum STYLE {
		/**
		 * A circular symbol.
		 */
		CIRCLE("esriSMSCircle"),
		/**
		 * A cross.
		 */
		CROSS("esriSMSCross"),
		/**
		 * A diamond shape.
		 */
		DIAMOND("esriSMSDiamond"),
		/**
		 * A square shape.
		 */
		SQUARE("esriSMSSquare"),
		/**
		 * An X (oriented cross) shape.
		 */
		X("esriSMSX"),
		/**
		 * A triangle shape.
		 */
		TRIANGLE("esriSMSTriangle");

		String value;

		/**
		 * Construct enum with the supplied <code>val</code>.
		 * 
		 * @param val
		 *            string value of the enum.
		 */
		STYLE(String val) {
			value = val;
		}

		/**
		 * Matches literal strings, so each new constant needs a branch here. A null or unknown
		 * input returns null.
		 */
		public static STYLE fromString(String var) {
			STYLE result = null;
			if ("esriSMSCircle".equals(var)) {
				result = CIRCLE;
			} else if ("esriSMSCross".equals(var)) {
				result = CROSS;
			} else if ("esriSMSDiamond".equals(var)) {
				result = DIAMOND;
			} else if ("esriSMSSquare".equals(var)) {
				result = SQUARE;
			} else if ("esriSMSX".equals(var)) {
				result = X;
			} else if ("esriSMSTriangle".equals(var)) {
				result = TRIANGLE;
			}
			return result;
		}

		/**
		 * @return the value.
		 */
		public String getValue() {
			return value;
		}

		@Override
		public String toString() {
			return value;
		}
	}
}
