/*
 * Chooses the element parser by peeking at the next character without consuming it: @ for
 * variables, parentheses for splitors, [ for numbers, then operators if
 * OperatorParser.startsWithOperator accepts the text, otherwise strings.
 */
package com.talrivex.ui.expression.format.parser;

import com.talrivex.ui.expression.format.ElementReader;

public class ParserFactory {
	
	public static ElementParser createParser(ElementReader reader) {
		try{
			reader.mark(0);
			int i=reader.read();
			reader.reset();
			if(i==-1){
				throw new Exception("流已结束");
			}
			char temp=(char)i;
			try{
				if (temp == '@') {
					return (ElementParser) VariableParser.class.newInstance();
				}else if("()".indexOf(temp)>=0){
					return (ElementParser) SplitorParser.class.newInstance();
				}else if (temp == '[') {
					return (ElementParser) NumberParser.class.newInstance();
				}else if (OperatorParser.startsWithOperator(reader)) {
					return (ElementParser) OperatorParser.class.newInstance();
				}else{
					return (ElementParser) StringParser.class.newInstance();
				}
			}catch(Exception e){
				throw e;
			}
		}catch(Throwable t){
			throw sneakyThrow(t);
		}
	}

	// rethrows checked exceptions without declaring them
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// T is inferred as RuntimeException at the call site, so checked exceptions leave
		// createParser without a throws clause.
		throw (T) thrown;
	}
	
}
