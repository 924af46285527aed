/*
 * Joins two operands as text with a semicolon between them, after resolving references.
 */
package com.talrivex.ui.expression.op.impl;

import com.talrivex.ui.expression.datameta.BaseDataMeta;
import com.talrivex.ui.expression.datameta.BaseDataMeta.DataType;
import com.talrivex.ui.expression.datameta.Constants;
import com.talrivex.ui.expression.op.Operator;
import com.talrivex.ui.expression.op.OperatorFunction;

/**
 * 合并操作符：两段结果以 ";" 连接
 */
public class MergeOperator implements OperatorFunction
{
	public static final Operator operator = Operator.MERGE;

	@Override
	public Constants verify(int Line, BaseDataMeta[] metas) throws Exception
	{
		Operands.verifyCount(operator, Line, metas);
		return new Constants(DataType.DATATYPE_STRING, null);
	}

	@Override
	public Constants execute(Constants[] constants) throws Exception
	{
		Constants[] c = Operands.resolve(operator, constants);
		// The left operand c[1] comes first, so "a" and "b" give "a;b". A null value on either
		// side is written as the text null, through String.valueOf on the left and
		// StringBuffer.append on the right.
		return new Constants(DataType.DATATYPE_STRING, new StringBuffer(String.valueOf(c[1].getStringValue())).append(";").append(c[0].getStringValue()).toString());
	}
}
