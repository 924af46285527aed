/*
 * Supplies the function registered for the COLON constant, and it refuses every call: both verify
 * and execute throw UnsupportedOperationException naming the ":" token.
 */
package com.talrivex.ui.expression.op.impl;

import com.talrivex.ui.expression.datameta.BaseDataMeta;
import com.talrivex.ui.expression.datameta.Constants;
import com.talrivex.ui.expression.op.Operator;
import com.talrivex.ui.expression.op.OperatorFunction;

/**
 * 冒号操作符
 * 
 * 
 */
public class ColonOperator implements OperatorFunction
{
	public static final Operator operator = Operator.COLON;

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
