package com.esri.core.symbol;

import com.esri.core.internal.util.GeometryJsonUtils;
import com.esri.core.internal.util.SymbolFactoryHolder;

import java.io.StringWriter;
import java.util.LinkedList;
import java.util.List;

import org.codehaus.jackson.JsonGenerator;
import org.codehaus.jackson.JsonNode;

import java.io.IOException;
/** The CompositeSymbol class allows developers to overlay two or more Symbol
 * objects to render a single Graphic, such as placing a PictureMarkerSymbol and
 * TextSymbol at the same point. 
 */
public class CompositeSymbol implements Symbol {

	public CompositeSymbol() {
		
		symbols = new LinkedList<Symbol>();
	}

	public CompositeSymbol(List<Symbol> symbols) {
		
		setSymbols(symbols);
	}

	/**
	 * Creates a CompositeSymbol from its JSON representation
	 * 
	 * @param json
	 */
	public CompositeSymbol(JsonNode json) {
		if (json == null)
			throw new NullPointerException("Input symbol cannot be null.");
		symbols = new LinkedList<Symbol>();
		
		org.codehaus.jackson.node.ArrayNode symbolJsonList = (org.codehaus.jackson.node.ArrayNode) json.get("symbols");
		try {
			Symbol childSymbol;
			JsonNode mp;
			for (int i = 0; i < symbolJsonList.size(); i++) {
				mp = symbolJsonList.get(i);
				// Each child is turned back into a JSON string and parsed by the symbol factory.
				// Any failure aborts the whole constructor as a RuntimeException.
				childSymbol = SymbolFactoryHolder.parseSymbol(GeometryJsonUtils.createParser(mp.toString()));
				symbols.add(childSymbol);
			}
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
	}
	
	/**
	 * Add Symbol to the array of symbols that make up this CompositeSymbol
	 * 
	 * @param symbol
	 *            The symbol to add
	 */
	public void add(Symbol symbol) {
		if (symbol == null)
			throw new NullPointerException("Input symbol cannot be null.");
		// CompositeSymbol does not override equals, so only this very instance is rejected; a
		// different composite with the same children is accepted.
		if (this.equals(symbol))
			throw new RuntimeException("Cannot add composite symbol to itself.");
		try {
			// Stores what copy() returns, not the caller's object. Any exception from copy() is
			// rethrown wrapped in a RuntimeException.
			symbols.add(symbol.copy());
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
	}

	/*
	 * @see com.esri.core.symbol.Symbol#copy()
	 */
	@Override
	public Symbol copy() {
		// Goes through setSymbols, so every child is passed through add() and copied again.
		return new CompositeSymbol(symbols);
	}

	  /**
	   * Returns the collection of Symbol objects that make up this CompositeSymbol.
	   * @return The symbols that make up this CompositeSymbol
	   */
	public List<Symbol> getSymbols() {
		
		// A new list is returned, so adding to or removing from it leaves this composite
		// unchanged. The elements are the stored instances.
		return new LinkedList<Symbol>(symbols);
	}
	

	/** Removes all the symbols from this CompositeSymbol.
	 * 
	 */
	public void removeAll() {

		symbols.clear();
	}

	/** Sets the symbols that make up this CompositeSymbol.
	 * @param symbols 
	 * @throws NullPointerException If the list or any of the input symbols is null.
	 */
	public void setSymbols(List<Symbol> symbols) {
		
		if (symbols == null)
			throw new NullPointerException("Input symbols cannot be null.");
		// The old list is dropped first. If a null element throws partway, only the symbols before
		// it remain.
		this.symbols = new LinkedList<Symbol>();
		for (Symbol symbol : symbols) {
			if (symbol == null)
				throw new NullPointerException("Input symbol cannot be null.");
			add(symbol);
		}
	}
	
	/*
	 *@see com.esri.core.symbol.Symbol#toJson()
	 */
	@Override
	public String toJson() throws IOException {
		StringWriter writer = new StringWriter();
		JsonGenerator gen = GeometryJsonUtils.createGenerator(writer);
		gen.writeStartObject();
		gen.writeStringField("type", "esriCS");
		gen.writeArrayFieldStart("symbols");
		// Children are written in list order.
		for (Symbol symbol : symbols) {
			gen.writeRawValue(symbol.toJson());
		}
		gen.writeEndArray();
		gen.writeEndObject();
		gen.close();
		
		return writer.toString();
	}
	
	
	private List<Symbol> symbols;
	private static final long serialVersionUID = 1L;
}
