/*
 * Contract for reading one element starting at the reader's current character, already peeked by
 * ParserFactory.
 */
package com.talrivex.ui.expression.format.parser;

import com.talrivex.ui.expression.format.Element;
import com.talrivex.ui.expression.format.ElementReader;

public interface ElementParser {
	public Element parse(ElementReader reader) throws Exception;
}
