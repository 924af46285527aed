/*
 * Less-or-equal test of two operands. verify checks the operand count and reports a boolean result
 * type.
 */
package com.talrivex.ui.expression.op.impl;

import com.talrivex.ui.expression.datameta.BaseDataMeta;
import com.talrivex.ui.expression.datameta.BaseDataMeta.DataType;
import com.talrivex.ui.expression.datameta.Constants;
import com.talrivex.ui.expression.op.Operator;
import com.talrivex.ui.expression.op.OperatorFunction;

/**
 * 小于等于操作符
 */
public class LeOperator implements OperatorFunction
{
	public static final Operator operator = Operator.LE;

	@Override
	public Constants verify(int Line, BaseDataMeta[] metas) throws Exception
	{
		Operands.verifyCount(operator, Line, metas);
		return new Constants(DataType.DATATYPE_BOOLEAN, null);
	}

	@Override
	public Constants execute(Constants[] constants) throws Exception
	{
		Constants[] c = Operands.resolve(operator, constants);
		// The left operand is c[1]. Numbers compare by value, so 2 <= 2.0 is true. A null value on
		// either side throws IllegalArgumentException.
		return Operands.bool(Operands.compare(operator, c[1], c[0]) <= 0);
	}
}
