package com.esri.core.symbol;

import java.io.Serializable;

import java.io.IOException;
/**
 * Symbols provide a way to specify how geographic features are drawn. You can
 * use symbols to style graphic data such as <code>points</code>,
 * <code>polylines</code>, and <code>polygons</code>.
 * 
 */
public interface Symbol extends Serializable {

	/**
	 * Returns a copy of this object.
	 */
	Symbol copy();

	/**
	 * Returns a JSON representation of the symbol.
	 * 
	 * @return JSON representation of the symbol.
	 */
	String toJson() throws IOException;

}
