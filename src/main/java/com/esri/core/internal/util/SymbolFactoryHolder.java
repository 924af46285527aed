package com.esri.core.internal.util;

import com.esri.core.symbol.Symbol;
import com.esri.core.symbol.SymbolFactory;

import org.codehaus.jackson.JsonParser;

/**
 * This is the static holder class for the mutable symbol factory instance.
 * This provides a single interface for clients that will require a 
 * {@link SymbolFactory}
 */
public final class SymbolFactoryHolder {
  /*
   * The symbol factory used to parse symbols.
   */
  private static SymbolFactory symbolFactory;

  /**
   * Parses a {@link Symbol} with the set {@link SymbolFactory}.
   * @param jp The parser to read the symbol from.
   * @return The parsed {@link Symbol}, or null if no factory was set.
   */
  public static Symbol parseSymbol(JsonParser jp) {
    return symbolFactory==null ? null: symbolFactory.getSymbol(jp);
  }

  /**
   * Sets the {@link SymbolFactory} used to parse symbols.
   * @param symbolFactory The mutable {@link SymbolFactory}.
   */
  public static void setSymbolFactory(SymbolFactory symbolFactory) {
    SymbolFactoryHolder.symbolFactory = symbolFactory;
  }
}
