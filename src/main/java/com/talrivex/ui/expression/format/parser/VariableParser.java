/*
 * Reads a variable written as @name and returns the name, including the @, at the position of the
 * @.
 */
package com.talrivex.ui.expression.format.parser;

import com.talrivex.ui.expression.format.Element;
import com.talrivex.ui.expression.format.Element.ElementType;
import com.talrivex.ui.expression.format.ElementReader;

/**
 * 变量格式：@name，名字读到终结符为止；元素值含 "@"
 */
public class VariableParser implements ElementParser {

	public Element parse(ElementReader reader) throws Exception {
		int posbuf = reader.getPosition();
		int i = reader.read();
		if (i != '@') {
			throw new Exception("\u4e0d\u662f\u6709\u6548\u7684\u53d8\u91cf\u5f00\u59cb");
		}
		StringBuffer name = new StringBuffer("@");
		reader.mark(0);
		while ((i = reader.read()) != -1) {
			char c = (char) i;
			// A terminator ends the name, and reset goes back to the mark set just before it was
			// read, so the terminator stays in the input. For "@type>1" the name is "@type" and
			// the reader stops before ">".
			if (";<>=&|!?:()[]+'\" \r\n\t".indexOf(c) >= 0) {
				reader.reset();
				break;
			}
			name.append(c);
			reader.mark(0);
		}
		// Only the @ was read, as in "@ " or "@" at end of input.
		if (name.length() == 1) {
			throw new Exception("\u53d8\u91cf\u540d\u4e3a\u7a7a");
		}
		return new Element(name.toString(), posbuf, ElementType.VARIABLE);
	}
}
