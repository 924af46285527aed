/*
 * Holds one lexical element: its raw text, the reader offset where it began, and its ElementType.
 * ExpressionParser.convert reads the type to choose the token kind and to parse the text into a
 * typed constant.
 */
package com.talrivex.ui.expression.format;

public class Element {
  /**
   * 词元的值
   */
  private String value;
  /**
   * 词元的位置
   */
  private int position;
  /**
   * 词元类型
   */
  private ElementType type;

  public Element(String value,int position,ElementType type){
    this.value=value;
    this.position=position;
    this.type=type;
  }
  /**
   * @return the value
   */
  public String getValue() {
    return value;
  }
  /**
   * @return the type
   */
  public ElementType getType() {
    return type;
  }
  /**
   * @return the position
   */
  public int getPosition() {
    return position;
  }

  public enum ElementType {
    NULL, STRING, BOOLEAN, INT, LONG, FLOAT, DOUBLE, DATE, VARIABLE, OPERATOR,
    /**
     * 分隔符
     */
    SPLITOR;
  }
}
