package com.esri.core.symbol;

import org.codehaus.jackson.JsonNode;

/**
 * MultiLayerSymbol holds a symbol only as its JSON string, such as the symbol
 * properties read from a local CIM file.
 *
 */
public class MultiLayerSymbol implements Symbol {

	/**
	 * Creates a MultiLayerSymbol object. Be aware the entire MultiLayerSymbol
	 * is just a string.
	 * 
	 * @param json
	 *            The symbol properties from a local CIM file.
	 */
	public MultiLayerSymbol(String json) {
		// Stored as given and may be null. Nothing is parsed or checked.
		this.json = json;
	}

	public MultiLayerSymbol(JsonNode json) {
		// A null node leaves json null.
		if (json != null) {
			this.json = json.toString();
		}
	}

	public MultiLayerSymbol() {
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.esri.core.symbol.Symbol#copy()
	 */
	@Override
	public MultiLayerSymbol copy() {
		// The copy holds the same string. Strings are immutable, so the two symbols stay
		// independent.
		return new MultiLayerSymbol(this.toJson());
	}

	/**
	 * Gets the JSON string representing the properties of the symbol.
	 */
	@Override
	public String toJson() {
		// Returns null when the symbol was built without JSON.
		return json;
	}

	/**
	 * The type prefix that identifies the symbol as a "CIM" multi-layer symbol.
	 */
	public static String TYPE_PREFIX = "CIM";

	private String json = null;

	private static final long serialVersionUID = 1L;
}
