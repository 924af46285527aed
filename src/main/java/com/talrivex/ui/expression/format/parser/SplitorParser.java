/*
 * Reads exactly one ( or ) and returns it as a SPLITOR element at that character's offset; any
 * other character or end of input throws.
 */
package com.talrivex.ui.expression.format.parser;

import com.talrivex.ui.expression.format.Element;
import com.talrivex.ui.expression.format.Element.ElementType;
import com.talrivex.ui.expression.format.ElementReader;

/**
 * 分隔符格式：( )
 * 
 *
 */
public class SplitorParser implements ElementParser {
	
	public Element parse(ElementReader reader) throws Exception {
		int posbuf=reader.getPosition();
		int i = reader.read();
		char temp = (char) i;
		if(i==-1||"()".indexOf(temp)==-1){
			throw new Exception("不是有效的分割字符");
		}
		return new Element(Character.toString(temp),posbuf,ElementType.SPLITOR);
	}
}
