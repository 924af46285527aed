/*
 * Both methods throw UnsupportedOperationException whenever they are called, so this operator
 * cannot be checked or evaluated on its own.
 */
package com.talrivex.ui.expression.op.impl;

import com.talrivex.ui.expression.datameta.BaseDataMeta;
import com.talrivex.ui.expression.datameta.Constants;
import com.talrivex.ui.expression.op.Operator;
import com.talrivex.ui.expression.op.OperatorFunction;

/**
 * 问号操作符：只与冒号一起组成 SELECT，单独不参与运算
 */
public class QuesOperator implements OperatorFunction
{
	public static final Operator operator = Operator.QUES;

	@Override
	public Constants verify(int Line, BaseDataMeta[] metas)
	{
		throw new UnsupportedOperationException("操作符\"" + operator.getToken() + "不支持该方法");
	}

	@Override
	public Constants execute(Constants[] constants)
	{
		throw new UnsupportedOperationException("操作符\"" + operator.getToken() + "不支持该方法");
	}
}
