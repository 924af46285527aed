/*
 * Reads a bracketed numeric literal such as [12] and types it by the characters between the
 * brackets: a dot makes a DOUBLE, a | or & makes a STRING, otherwise an INT. The closing ] is
 * consumed, and end of input right after the digits is accepted too.
 */
package com.talrivex.ui.expression.format.parser;

import com.talrivex.ui.expression.format.Element;
import com.talrivex.ui.expression.format.Element.ElementType;
import com.talrivex.ui.expression.format.ElementReader;

/**
 * 数字格式：[01234567890.|&]
 *
 */
public class NumberParser implements ElementParser {
	
  /**
   * Two or more dots make the first and last dot indexes differ, e.g. 1.2.3 throws.
   */
  public static void checkDecimal(StringBuffer decimal) throws Exception{
    if(decimal.indexOf(".")!=decimal.lastIndexOf(".")){
      throw new Exception("数字最多只能有一个小数点");
    }
  }

	public Element parse(ElementReader reader) throws Exception {
		int posbuf=reader.getPosition();
		int i = 0;
		char temp = Character.MIN_VALUE;
		StringBuffer buffer = new StringBuffer();
		i = reader.read();
		// ParserFactory picks this parser only on [, so this guards direct calls.
		if(i==-1||i!='['){//开始
			throw new Exception("不是有效的数字开始");
		}
		do {
			i = reader.read();
			if (i == -1) {//结束
				// The dot is checked before | and &, so [1.5|2] becomes DOUBLE.
				if(buffer.indexOf(".")>=0){//小数
					checkDecimal(buffer);
					return new Element(buffer.toString(), posbuf, ElementType.DOUBLE);
				}else if(buffer.indexOf("|")>=0||buffer.indexOf("&")>=0){//数字组合
          return new Element(buffer.toString(), posbuf, ElementType.STRING);
        }else{//整数
          return new Element(buffer.toString(), posbuf, ElementType.INT);
        }
			}
			temp = (char) i;
			if (("01234567890.".indexOf(temp)!=-1)||("|&".indexOf(temp)!=-1)) {//有效数字符号
				buffer.append(temp);
				reader.mark(0);
			} else {
				break;
			}
		} while (true);
		// Any other stopping character is an error, e.g. [12a] fails on a.
		if(temp==']'){//后面必须是]
			if(buffer.indexOf(".")>=0){//小数
				checkDecimal(buffer);
				return new Element(buffer.toString(), posbuf, ElementType.DOUBLE);
			}else if(buffer.indexOf("|")>=0||buffer.indexOf("&")>=0){//数字组合
        return new Element(buffer.toString(), posbuf, ElementType.STRING);
      }else{//整数
        return new Element(buffer.toString(), posbuf, ElementType.INT);
      }
		}else{
			throw new Exception("数据类型不能包函非法字符："+temp);
		}
	}
}
