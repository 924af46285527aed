/*
 * Turns an expression string into a list of ExpressionTokens. ElementReader yields elements one at
 * a time, and convert maps each to a constant, variable, operator or splitor token stamped with
 * its start offset. matchBracket tracks parentheses on a stack held by the instance. parse clears
 * that stack first and rejects input whose brackets do not balance.
 */
package com.talrivex.ui.expression.format;

import com.talrivex.ui.expression.ExpressionToken;
import com.talrivex.ui.expression.datameta.BaseDataMeta.DataType;
import com.talrivex.ui.expression.format.Element.ElementType;
import com.talrivex.ui.expression.op.Operator;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

public class ExpressionParser {
  /**
   * Maps each operator's token text to its Operator; findOperator looks up here and gets null for
   * text not registered.
   */
  private static Map<String, Operator> OPERATORS = new HashMap<String, Operator>();
  static{
    OPERATORS.put(Operator.NOT.getToken(), Operator.NOT);
    OPERATORS.put(Operator.PLUS.getToken(), Operator.PLUS);
    OPERATORS.put(Operator.LT.getToken(), Operator.LT);
    OPERATORS.put(Operator.LE.getToken(), Operator.LE);
    OPERATORS.put(Operator.GT.getToken(), Operator.GT);
    OPERATORS.put(Operator.GE.getToken(), Operator.GE);
    OPERATORS.put(Operator.EQ.getToken(), Operator.EQ);
    OPERATORS.put(Operator.NEQ.getToken(), Operator.NEQ);
    OPERATORS.put(Operator.AND.getToken(), Operator.AND);
    OPERATORS.put(Operator.OR.getToken(), Operator.OR);
    OPERATORS.put(Operator.SELECT.getToken(), Operator.SELECT);
    OPERATORS.put(Operator.QUES.getToken(), Operator.QUES);
    OPERATORS.put(Operator.COLON.getToken(), Operator.COLON);
    OPERATORS.put(Operator.CON.getToken(), Operator.CON);
    OPERATORS.put(Operator.MERGE.getToken(), Operator.MERGE);
  }
  /**
   * Open brackets seen so far. Each parse call starts with it empty.
   */
  private Stack<String> brackets=new Stack<String>();//存放括号
  /**
   * Picks the token kind from the element type; numeric and boolean text is parsed with the
   * wrapper valueOf methods, so an INT element whose digits exceed the int range throws
   * NumberFormatException, which parse passes on unchanged.
   */
  public ExpressionToken convert(ExpressionToken lastToken,Element element) throws ParseException{
    ExpressionToken token =null;
    if(element==null){
      throw new IllegalArgumentException();
    }
    if(ElementType.NULL==element.getType()){
      token =ExpressionToken.createConstantToken(DataType.DATATYPE_NULL, null);
    }
    else if(ElementType.STRING==element.getType()){
      token =ExpressionToken.createConstantToken(DataType.DATATYPE_STRING, element.getValue());
    }
    else if(ElementType.BOOLEAN==element.getType()){
      token =ExpressionToken.createConstantToken(DataType.DATATYPE_BOOLEAN, Boolean.valueOf(element.getValue()));
    }
    else if(ElementType.INT==element.getType()){
      token =ExpressionToken.createConstantToken(DataType.DATATYPE_INT, Integer.valueOf(element.getValue()));
    }
    else if(ElementType.LONG==element.getType()){
      token =ExpressionToken.createConstantToken(DataType.DATATYPE_LONG, Long.valueOf(element.getValue()));
    }
    else if(ElementType.FLOAT==element.getType()){
      token =ExpressionToken.createConstantToken(DataType.DATATYPE_FLOAT, Float.valueOf(element.getValue()));
    }
    else if(ElementType.DOUBLE==element.getType()){
      token =ExpressionToken.createConstantToken(DataType.DATATYPE_DOUBLE, Double.valueOf(element.getValue()));
    }
    else if(ElementType.DATE==element.getType()){
      // DATE text must follow this pattern; a mismatch raises ParseException, which parse turns
      // into a format error.
      SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
      token =ExpressionToken.createConstantToken(DataType.DATATYPE_DATE, format.parse(element.getValue()));
    }
    else if(ElementType.VARIABLE==element.getType()){
      token =ExpressionToken.createVariableToken(element.getValue());
    }
    else if(ElementType.OPERATOR==element.getType()){
      token =ExpressionToken.createOperatorToken(findOperator(element.getValue()));
    }
    else if(ElementType.SPLITOR==element.getType()){
      token =ExpressionToken.createSplitorToken(element.getValue());
    }
    // The offset recorded by the element parser is copied, so each token knows where its text
    // started in the expression.
    token.setStartPosition(element.getPosition());
    return token ;
  }
  
  public Operator findOperator(String value){
    return OPERATORS.get(value);
  }
  
  /**
   * Only ( and ) splitors touch the stack: an opening one is pushed, and a closing one must find
   * an opening one on top or this throws; e.g. a)( fails at the ), while (a passes here and fails
   * later in parse.
   */
  public void matchBracket(Element element) throws Exception{
    if(ElementType.SPLITOR==element.getType()){
      if(element.getValue().equals("(")){
        brackets.push("(");
      }
      else if(element.getValue().equals(")")){
        if(brackets.isEmpty()||!brackets.peek().equals("(")){
          throw new Exception("括号匹配出错");
        }
        else{
          brackets.pop();
        }
      }
    }
  }
  
  /**
   * 解析表达式，转换为词元列表
   */
  public List<ExpressionToken> parse(String expression) throws Exception{
    // The stack is instance state, so it is cleared to drop brackets left by an earlier failed
    // parse.
    brackets.clear();
    ElementReader reader=new ElementReader(expression);
    Element element=null;
    List<ExpressionToken> tokens=new ArrayList<ExpressionToken>();
    ExpressionToken token =null;
    try {
      while((element=reader.readElement())!=null){
        token=convert(token, element);
        // convert runs before matchBracket, so a conversion error on an element is reported before
        // a bracket error on it.
        matchBracket(element);
        tokens.add(token);
      }
    }
    catch (IOException e) {
      // An IOException only prints its trace; the loop ends, and the tokens read so far still go
      // through the bracket check and are returned.
      e.printStackTrace();
    }
    catch (ParseException e) {
      e.printStackTrace();
      throw new Exception("表达式词元格式异常");
    }
    // Leftover entries mean a ( was never closed, e.g. ((a) leaves one on the stack.
    if(!brackets.isEmpty()){
      throw new Exception("括号匹配出错");
    }
    return tokens;
  }
}
