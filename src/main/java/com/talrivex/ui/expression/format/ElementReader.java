/*
 * Wraps a string reader so callers can track the character offset of what they have read, and step
 * back with mark/reset without losing that offset. readElement skips whitespace and hands the rest
 * to whichever parser ParserFactory picks for the next character. Every read overload adds to both
 * counters, and reset subtracts the count taken since the last mark, so parsers can peek ahead and
 * step back.
 */
package com.talrivex.ui.expression.format;

import com.talrivex.ui.expression.format.parser.ElementParser;
import com.talrivex.ui.expression.format.parser.ParserFactory;

import java.io.IOException;
import java.io.StringReader;
import java.nio.CharBuffer;

public class ElementReader extends StringReader {
  private int position=0;//当前读取的字符位置
  private int markOffset=0;//自上次标记以来读取的字符数
  private boolean skippedWhitespace=false;

  public ElementReader(String expression) {
    super(expression);
  }
  
  public int getPosition(){
    return position;
  }

  /**
   * Returns null once only whitespace remains. Each pass marks before reading, so the final reset
   * puts back the first non-whitespace character, for ParserFactory to peek at and the chosen
   * parser to consume.
   */
  public Element readElement() throws Exception {
    skippedWhitespace = false;
    int i;
    do {
      mark(0);
      i = read();
      if (i==-1) {
        return null;
      }
      if (" \r\n\t".indexOf((char) i) < 0) {
        break;
      }
      skippedWhitespace = true;
    } while (true);
    reset();
    ElementParser p = ParserFactory.createParser(this);
    return p.parse(this);
  }

  public void mark(int readAheadLimit) throws IOException {
    super.mark(readAheadLimit);
    markOffset=0;
  }

  public int read() throws IOException {
    int i=super.read();
    if(i!=-1){
      position++;
      markOffset++;
    }
    return i;
  }

  public int read(CharBuffer target) throws IOException {
    int i=super.read(target);
    if(i>0){
      position+=i;
      markOffset+=i;
    }
    return i;
  }

  public int read(char[] cbuf) throws IOException {
    int i=super.read(cbuf);
    if(i>0){
      position+=i;
      markOffset+=i;
    }
    return i;
  }

  public int read(char[] cbuf, int off, int len) throws IOException {
    int i=super.read(cbuf,off,len);
    if(i>0){
      position+=i;
      markOffset+=i;
    }
    return i;
  }

  public void reset() throws IOException {
    super.reset();
    // Example: mark at position 5, then three reads give position 8 and markOffset 3; reset brings
    // position back to 5.
    position-=markOffset;
  }
}
