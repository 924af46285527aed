package com.esri.core.symbol;

import com.esri.core.internal.util.GeometryJsonUtils;

import java.io.StringWriter;

import org.codehaus.jackson.JsonGenerator;
import org.codehaus.jackson.d_2;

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
	private SimpleLineSymbol$STYLE style = null;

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
	public SimpleLineSymbol(int color, float width, SimpleLineSymbol$STYLE style) {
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

	public SimpleLineSymbol(d_2 reader) {
		super(reader);
		// An unrecognized or missing value leaves the style null, and it is then left out of the
		// JSON.
		this.setStyle(SimpleLineSymbol$STYLE.fromString(GeometryJsonUtils.getString(reader, "style")));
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
	public SimpleLineSymbol$STYLE getStyle() {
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
	public SimpleLineSymbol setStyle(SimpleLineSymbol$STYLE style) {
		this.style = style;
		return this;
	}

	@Override
	public String toJson() {
		StringWriter writer = new StringWriter();
		JsonGenerator jsonGen = GeometryJsonUtils.createGenerator(writer);
		jsonGen.c();
		GeometryJsonUtils.writeNonEmptyString(jsonGen, "type", TYPE);
		// toString on the style yields its JSON value.
		if (this.style != null)
			GeometryJsonUtils.writeNonEmptyString(jsonGen, "style", this.style.toString());
		super.writeJsonFields(jsonGen);
		jsonGen.d();
		jsonGen.close();
		return writer.toString();
	}

}
