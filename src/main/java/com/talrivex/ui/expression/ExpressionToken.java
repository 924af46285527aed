/*
 * Represents one lexical unit of an expression: a constant, a variable name, an operator or a
 * splitor such as a bracket. Each static factory sets the token type and exactly one matching
 * payload field and leaves the others null, so a caller should read only the payload that matches
 * getTokenType. The factories do not set the start position; it stays 0 until setStartPosition is
 * called.
 */
package com.talrivex.ui.expression;

import com.talrivex.ui.expression.datameta.BaseDataMeta.DataType;
import com.talrivex.ui.expression.datameta.Constants;
import com.talrivex.ui.expression.op.Operator;

/**
 * 表达式词元：常量、变量、操作符或分隔符（括号）
 */
public class ExpressionToken {

    public enum ETokenType {
        ETOKEN_TYPE_CONSTANT, ETOKEN_TYPE_VARIABLE, ETOKEN_TYPE_OPERATOR, ETOKEN_TYPE_SPLITOR
    }

    private ETokenType tokenType;
    private Constants constant;
    private String variable;
    private Operator operator;
    private String splitor;
    /**
     * Offset of the token in the source text. The caller sets it after creating the token; it is 0
     * by default.
     */
    private int startPosition;

    public static ExpressionToken createConstantToken(DataType dataType, Object dataValue) {
        ExpressionToken token = new ExpressionToken();
        token.tokenType = ETokenType.ETOKEN_TYPE_CONSTANT;
        // The type is taken as given, not inferred from the value as Variable.createVariable does.
        token.constant = new Constants(dataType, dataValue);
        return token;
    }

    public static ExpressionToken createVariableToken(String variableName) {
        ExpressionToken token = new ExpressionToken();
        token.tokenType = ETokenType.ETOKEN_TYPE_VARIABLE;
        token.variable = variableName;
        return token;
    }

    public static ExpressionToken createOperatorToken(Operator operator) {
        ExpressionToken token = new ExpressionToken();
        token.tokenType = ETokenType.ETOKEN_TYPE_OPERATOR;
        token.operator = operator;
        return token;
    }

    public static ExpressionToken createSplitorToken(String splitor) {
        ExpressionToken token = new ExpressionToken();
        token.tokenType = ETokenType.ETOKEN_TYPE_SPLITOR;
        token.splitor = splitor;
        return token;
    }

    public ETokenType getTokenType() {
        return tokenType;
    }

    public Constants getConstant() {
        return constant;
    }

    public String getVariable() {
        return variable;
    }

    public Operator getOperator() {
        return operator;
    }

    public String getSplitor() {
        return splitor;
    }

    public int getStartPosition() {
        return startPosition;
    }

    public void setStartPosition(int startPosition) {
        this.startPosition = startPosition;
    }
}
