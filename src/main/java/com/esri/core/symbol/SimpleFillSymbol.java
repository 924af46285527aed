package com.esri.core.symbol;

import com.esri.core.internal.util.GeometryJsonUtils;

import java.io.StringWriter;

import org.codehaus.jackson.JsonGenerator;
import org.codehaus.jackson.JsonNode;

import java.io.IOException;
/**
 * Simple fill symbol used to symbolize polygon geometries.
 * 
 */
public class SimpleFillSymbol extends FillSymbol {

	/**
	 * JSON type.
	 */
	public static final String TYPE = "esriSFS";

	private static final long serialVersionUID = 1L;

	private static final String TYPE_KEY = "type";
	private static final String STYLE_KEY = "style";

	/**
	 * SOLID is the default style.
	 */
	private SimpleFillSymbol.STYLE style = SimpleFillSymbol.STYLE.SOLID;

	/**
	 * Constructs simple fill symbol with given <code>color</code> and default
	 * style, which is <code>STYLE.SOLID</code>.
	 * 
	 * @param color
	 *            color of the symbol
	 */
	public SimpleFillSymbol(int color) {
		this(color, SimpleFillSymbol.STYLE.SOLID);
	}

	/**
	 * Constructs simple fill symbol with given <code>color</code> and
	 * <code>style</code>.
	 * 
	 * @param color
	 *            color of the symbol
	 * @param style
	 *            style of the symbol
	 */
	public SimpleFillSymbol(int color, SimpleFillSymbol.STYLE style) {
		setColor(color);
		setStyle(style);
	}

	/**
	 * Only color, style and a deep copy of the outline are carried over.
	 */
	public SimpleFillSymbol(SimpleFillSymbol symbol) {
		this(symbol.getColor(), symbol.getStyle());
		if (symbol.outline != null) {
			this.outline = (LineSymbol) symbol.getOutline().copy();
		} else {
			this.outline = null;
		}
	}

	public SimpleFillSymbol(JsonNode reader) {
		super(reader);

		// A missing or unrecognized style value yields a null style.
		this.setStyle(SimpleFillSymbol.STYLE.fromString(GeometryJsonUtils.getString(reader, "style")));
	}

	@Override
	public Symbol copy() {
		// Mirrors the copy constructor, and the outline is deep-copied through its own copy().
		SimpleFillSymbol result = new SimpleFillSymbol(color, style);
		result.outline = (this.outline != null) ? (LineSymbol) this.outline.copy() : null;
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;

		if (!super.equals(obj))
			return false;

		if (getClass() != obj.getClass())
			return false;

		SimpleFillSymbol other = ((SimpleFillSymbol) obj);
		// Enum constants are singletons, so identity comparison is enough.
		if (style != other.style)
			return false;

		return true;
	}

	/**
	 * @return the current style assigned to the symbol.
	 */
	public SimpleFillSymbol.STYLE getStyle() {
		return style;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = super.hashCode();
		result = prime * result + ((style == null) ? 0 : style.hashCode());
		return result;
	}

	/**
	 * Set style of the symbol.
	 * 
	 * @param style
	 *            the style to set
	 * @return the simple fill symbol object
	 */
	public SimpleFillSymbol setStyle(SimpleFillSymbol.STYLE style) {
		this.style = style;
		return this;
	}

	@Override
	public String toJson() throws IOException {
		StringWriter writer = new StringWriter();
		JsonGenerator jsonGen = GeometryJsonUtils.createGenerator(writer);

		jsonGen.writeStartObject();
		GeometryJsonUtils.writeNonEmptyString(jsonGen, TYPE_KEY, TYPE);
		// The style is written before the fields of the base class.
		if (this.style != null) {
			GeometryJsonUtils.writeNonEmptyString(jsonGen, STYLE_KEY, this.style.getValue());
		}
		super.writeJsonFields(jsonGen);
		jsonGen.writeEndObject();

		jsonGen.close();

		return writer.toString();
	}
/**
 * Represents supported style types.
 */
public enum STYLE {
		/**
		 * Empty fill, no color.
		 */
		NULL("esriSFSNull"),
		/**
		 * Solid fill, color.
		 */
		SOLID("esriSFSSolid"),
		/**
		 * Horizontal line, transparency background color.
		 */
		HORIZONTAL("esriSFSHorizontal"),
		/**
		 * Vertical line, transparent background color.
		 */
		VERTICAL("esriSFSVertical"),
		/**
		 * ForwardDiagonal, transparent background color.
		 */
		FORWARD_DIAGONAL("esriSFSForwardDiagonal"),
		/**
		 * Backward diagonal, transparent background color.
		 */
		BACKWARD_DIAGONAL("esriSFSBackwardDiagonal"),
		/**
		 * Cross, transparent background color.
		 */
		CROSS("esriSFSCross"),
		/**
		 * Diagonal Cross, transparent background color.
		 */
		DIAGONAL_CROSS("esriSFSDiagonalCross");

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
		 * Returns the style with the given JSON value.
		 * 
		 * @param s
		 *            the JSON value
		 * @return the matching style, or null if none matches
		 */
		public static STYLE fromString(String s) {
			// Exact, case-sensitive match on the JSON value. A null or unknown input returns null.
			STYLE[] values = STYLE.values();
			for (int n = 0; n < values.length; n++) {
				if (values[n].getValue().equals(s)) {
					return values[n];
				}
			}
			return null;
		}

		/**
		 * @return the value of this enum.
		 */
		public String getValue() {
			return value;
		}

		@Override
		public String toString() {
			// Returns the JSON value, for example "esriSFSSolid", not the constant name. Use
			// name() when the constant name is needed.
			return value;
		}

		private String value;
	}
}
