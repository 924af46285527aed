/*
 * Reads an operator by looking at up to two characters and taking the longest prefix that Operator
 * accepts, so a two-character operator wins over a one-character operator that starts it.
 * startsWithOperator only looks ahead, while parse consumes exactly the characters of the chosen
 * token.
 */
package com.talrivex.ui.expression.format.parser;

import com.talrivex.ui.expression.format.Element;
import com.talrivex.ui.expression.format.Element.ElementType;
import com.talrivex.ui.expression.format.ElementReader;
import com.talrivex.ui.expression.op.Operator;

import java.io.IOException;

/**
 * 操作符格式：取最长的合法操作符（如 "&lt;=" 优先于 "&lt;"）
 */
public class OperatorParser implements ElementParser {

	/**
	 * Peeks two characters without consuming them.
	 */
	private static String peek(ElementReader reader) throws IOException {
		reader.mark(0);
		StringBuilder text = new StringBuilder();
		for (int n = 0; n < 2; n++) {
			int i = reader.read();
			if (i == -1) {
				break;
			}
			text.append((char) i);
		}
		// Reset returns the reader to the mark, so the caller reads the peeked characters again.
		reader.reset();
		return text.toString();
	}

	private static String longestToken(String text) {
		// The two-character prefix is tried before the one-character prefix. At end of input the
		// text is empty, the loop does not run, and null is returned.
		for (int len = text.length(); len > 0; len--) {
			String candidate = text.substring(0, len);
			if (Operator.isLegalOperatorToken(candidate)) {
				return candidate;
			}
		}
		return null;
	}

	public static boolean startsWithOperator(ElementReader reader) throws IOException {
		return longestToken(peek(reader)) != null;
	}

	public Element parse(ElementReader reader) throws Exception {
		int posbuf = reader.getPosition();
		String token = longestToken(peek(reader));
		if (token == null) {
			throw new Exception("\u4e0d\u662f\u6709\u6548\u7684\u64cd\u4f5c\u7b26");
		}
		// peek undid its lookahead, so the token's characters are consumed here one by one.
		for (int n = 0; n < token.length(); n++) {
			reader.read();
		}
		return new Element(token, posbuf, ElementType.OPERATOR);
	}
}
