package com.esri.core.symbol;

import com.esri.core.internal.util.GeometryJsonUtils;

import java.io.StringWriter;

import org.codehaus.jackson.JsonGenerator;
import org.codehaus.jackson.JsonNode;

import java.io.IOException;
/**
 * Simple line symbol used to symbolize polyline geometries.
 * 
 */
public class SimpleLineSymbol extends LineSymbol {

	/**
	 * JSON type.
	 */
	public static final String TYPE = "esriSLS";

	private static final long serialVersionUID = 1L;

	/**
	 * Null by default, so toJson leaves out "style" until one is set.
	 */
	private SimpleLineSymbol.STYLE style = null;

	/**
	 * Constructs simple line symbol with given <code>color</code> and line
	 * <code>width</code>.
	 * 
	 * @param color
	 *            line color
	 * @param width
	 *            line width
	 */
	public SimpleLineSymbol(int color, float width) {
		setColor(color);
		setWidth(width);
	}

	/**
	 * Constructs simple line symbol with given <code>color</code>, line
	 * <code>width</code>, and <code>style</code>.
	 * 
	 * @param color
	 *            line color
	 * @param width
	 *            line width
	 * @param style
	 *            line style
	 */
	public SimpleLineSymbol(int color, float width, SimpleLineSymbol.STYLE style) {
		this(color, width);
		setStyle(style);
	}

	/**
	 * Constructs a copy of <code>source</code>.
	 * 
	 * @param source
	 *            the symbol to copy
	 */
	public SimpleLineSymbol(SimpleLineSymbol source) {
		// The copy keeps color, width, antiAlias and style.
		this(source.getColor(), source.getWidth());

		this.antiAlias = source.antiAlias;
		this.style = source.style;
	}

	public SimpleLineSymbol(JsonNode reader) {
		super(reader);
		// An unrecognized or missing value leaves the style null, and it is then left out of the
		// JSON.
		this.setStyle(SimpleLineSymbol.STYLE.fromString(GeometryJsonUtils.getString(reader, "style")));
	}

	@Override
	public Symbol copy() {
		return new SimpleLineSymbol(this);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;

		if (!super.equals(obj))
			return false;

		if (getClass() != obj.getClass())
			return false;
		SimpleLineSymbol other = (SimpleLineSymbol) obj;
		if (this.style != other.style)
			return false;

		return true;
	}

	/**
	 * @return the style
	 */
	public SimpleLineSymbol.STYLE getStyle() {
		return this.style;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = super.hashCode();
		result = prime * result + ((this.style == null) ? 0 : this.style.hashCode());
		return result;
	}

	/**
	 * @param style
	 *            the style to set
	 */
	public SimpleLineSymbol setStyle(SimpleLineSymbol.STYLE style) {
		this.style = style;
		return this;
	}

	@Override
	public String toJson() throws IOException {
		StringWriter writer = new StringWriter();
		JsonGenerator jsonGen = GeometryJsonUtils.createGenerator(writer);
		jsonGen.writeStartObject();
		GeometryJsonUtils.writeNonEmptyString(jsonGen, "type", TYPE);
		// toString on the style yields its JSON value.
		if (this.style != null)
			GeometryJsonUtils.writeNonEmptyString(jsonGen, "style", this.style.toString());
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
		 * A dash line type.
		 */
		DASH("esriSLSDash"),
		/**
		 * A dash dot type.
		 */
		DASHDOT("esriSLSDashDot"),
		/**
		 * A dash dot dot type.
		 */
		DASHDOTDOT("esriSLSDashDotDot"),
		/**
		 * A dot line type.
		 */
		DOT("esriSLSDot"),
		/**
		 * An empty line (invisible).
		 */
		NULL("esriSLSNull"),
		/**
		 * A solid line type.
		 */
		SOLID("esriSLSSolid");

		private String value;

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
		 * @param var
		 *            the JSON value
		 * @return the matching style, or null if none matches
		 */
		public static STYLE fromString(String var) {
			// Matches literal strings instead of scanning values(), so a new constant also needs
			// its own branch here. A null or unknown input returns null.
			STYLE result = null;
			if (var != null) {
				if ("esriSLSDash".equals(var)) {
					result = DASH;
				} else if ("esriSLSDashDot".equals(var)) {
					result = DASHDOT;
				} else if ("esriSLSDashDotDot".equals(var)) {
					result = DASHDOTDOT;
				} else if ("esriSLSDot".equals(var)) {
					result = DOT;
				} else if ("esriSLSNull".equals(var)) {
					result = NULL;
				} else if ("esriSLSSolid".equals(var)) {
					result = SOLID;
				}
			}

			return result;
		}

		@Override
		public String toString() {
			// Returns the JSON value that toJson writes.
			return value;
		}
	}
}
