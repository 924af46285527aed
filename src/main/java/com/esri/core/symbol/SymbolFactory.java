package com.esri.core.symbol;

import org.codehaus.jackson.JsonParser;

/**
 * Parses JSON representation of a symbol.
 */
public interface SymbolFactory {

	/**
	 * Creates a symbol using current JSON node.
	 * 
	 * @param parser
	 *            the JSON parser.
	 * @return the symbol parsed from the current node.
	 */
	Symbol getSymbol(JsonParser parser);
}
