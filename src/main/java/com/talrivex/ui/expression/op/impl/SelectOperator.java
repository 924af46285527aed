/*
 * Chooses one of two operands by a boolean condition, after resolving references.
 */
package com.talrivex.ui.expression.op.impl;

import com.talrivex.ui.expression.datameta.BaseDataMeta;
import com.talrivex.ui.expression.datameta.BaseDataMeta.DataType;
import com.talrivex.ui.expression.datameta.Constants;
import com.talrivex.ui.expression.op.Operator;
import com.talrivex.ui.expression.op.OperatorFunction;

/**
 * 三元选择操作符 a ? b : c
 */
public class SelectOperator implements OperatorFunction
{
	public static final Operator operator = Operator.SELECT;

	@Override
	public Constants verify(int Line, BaseDataMeta[] metas) throws Exception
	{
		Operands.verifyCount(operator, Line, metas);
		// The result type depends on which branch is chosen, so verify reports NULL type.
		return new Constants(DataType.DATATYPE_NULL, null);
	}

	@Override
	public Constants execute(Constants[] constants) throws Exception
	{
		Constants[] c = Operands.resolve(operator, constants);
		// Pop order puts the condition in c[2], the true branch in c[1] and the false branch in
		// c[0]. The chosen resolved operand is returned as it is, not copied.
		return Operands.toBoolean(operator, c[2]) ? c[1] : c[0];
	}
}
