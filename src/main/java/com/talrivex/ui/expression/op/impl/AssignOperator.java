/*
 * Checks and evaluates the "=" operator. verify demands exactly two non-null, non-list operands
 * and reports a boolean result; execute resolves reference operands and returns both string values
 * joined by "=".
 */
package com.talrivex.ui.expression.op.impl;

import com.talrivex.ui.expression.datameta.BaseDataMeta;
import com.talrivex.ui.expression.datameta.BaseDataMeta.DataType;
import com.talrivex.ui.expression.datameta.Constants;
import com.talrivex.ui.expression.datameta.ReferenceDataMeta;
import com.talrivex.ui.expression.op.Operator;
import com.talrivex.ui.expression.op.OperatorFunction;

/**
 * 赋值操作符
 * 
 * 
 */
public class AssignOperator implements OperatorFunction
{
	public static final Operator operator = Operator.CON;

	@Override
	public Constants verify(int Line, BaseDataMeta[] metas) throws Exception
	{
		if (metas == null)
		{
			throw new IllegalArgumentException("运算操作符参数为空");
		}
		// A wrong count raises a plain Exception whose message ends with the token and the given
		// line number.
		if (metas.length != 2)
		{
			throw new Exception("操作符\"" + operator.getToken() + "\"" + "参数个数不匹配" + operator.getToken() + Line);

		}
		BaseDataMeta dm1 = metas[1];
		BaseDataMeta dm0 = metas[0];
		if (dm1 == null || dm0 == null)
		{
			throw new NullPointerException("操作符\"" + operator.getToken() + "\"参数为空");
		}
		if ((DataType.DATATYPE_LIST == dm1.getDataType()) || (DataType.DATATYPE_LIST == dm0.getDataType()))
		{
			throw new Exception("操作符\"" + operator.getToken() + "\"参数类型错误" + operator.getToken() + Line);

		}

		// Any two non-list operands pass, and the returned constant is boolean FALSE whatever the
		// operand types.
		return new Constants(DataType.DATATYPE_BOOLEAN, Boolean.FALSE);

	}

	@Override
	public Constants execute(Constants[] constants) throws Exception
	{
		if (constants == null || constants.length != 2)
		{
			throw new IllegalArgumentException("操作符\"" + operator.getToken() + "参数个数不匹配");
		}

		Constants c1 = constants[1];
		Constants c0 = constants[0];

		if (c1 == null || c0 == null)
		{
			throw new NullPointerException("操作符\"" + operator.getToken() + "\"参数为空");
		}

		// A reference is swapped for the Constants its ReferenceDataMeta holds, so the string
		// comes from the referenced value.
		c1 = (c1.isReference() ? ((ReferenceDataMeta) c1.getDataValue()).getConstants() : c1);
		c0 = (c0.isReference() ? ((ReferenceDataMeta) c0.getDataValue()).getConstants() : c0);
		String s1 = c1.getStringValue();
		String s0 = c0.getStringValue();
		// Index 1 is written first: with constants[0] holding "b" and constants[1] holding "a",
		// the result is "a=b".
		return new Constants(DataType.DATATYPE_STRING, new StringBuffer(s1).append("=").append(s0).toString());
	}

}
