/*
 * Reads an unquoted run of characters as a STRING element, applying backslash escapes and stopping
 * before the first unescaped terminator, such as whitespace, a bracket, a quote or an operator
 * symbol.
 */
package com.talrivex.ui.expression.format.parser;

import com.talrivex.ui.expression.format.Element;
import com.talrivex.ui.expression.format.Element.ElementType;
import com.talrivex.ui.expression.format.ElementReader;

/**
 * 字符串格式
 * 
 *
 */
public class StringParser implements ElementParser {
	
	private static char unescape(char control) throws Exception{
		int target="\\\"ntr".indexOf(control);
		if(target==-1){
			throw new Exception("字符转义出错");
		}
		else{
			if(control=='\\'||control=='\"'){
				return control;
			}
			else if(control=='n'){
				return '\n';
			}
			else if(control=='r'){
				return '\r';
			}
			else if(control=='t'){
				return '\t';
			}
		}
		return ' ';
	}
	/**
	 * 读取字符串，遇到终止符号时结束
	 */
	private String readString(ElementReader reader) throws Exception {
		// The first character is always kept, even a terminator, so at least one character is
		// consumed.
		boolean firstCharacter = true;
		int i = 0;
		StringBuffer text = new StringBuffer();
		do {
			i = reader.read();
			if (i == -1) {
				break;
			}
			char c = (char) i;
			boolean escaped = false;
			if (c == '\\') {
				// A backslash at end of input reads -1, which as a char is no escape letter, so
				// unescape throws.
				c = unescape((char) reader.read());
				escaped = true;
			}
			//首字符出现终结符则继续
			if (";<>=&!?:()[]'\" \r\n\t".indexOf(c) >= 0 && !firstCharacter && !escaped) {
				// The mark sits after the last kept character, so reset puts the terminator back
				// for the next element.
				reader.reset();
				break;
			}
			if (firstCharacter)
				firstCharacter = false;
			text.append(c);
			reader.mark(0);
		} while (true);
		return text.toString();
	}
	
	public Element parse(ElementReader reader) throws Exception {
		int posbuf=reader.getPosition();
		String value = readString(reader);
		return new Element(value, posbuf, ElementType.STRING);
	}
}
