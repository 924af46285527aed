/*
 * Adds two operands when both have number types; otherwise it joins both as text.
 */
package com.talrivex.ui.expression.op.impl;

import com.talrivex.ui.expression.datameta.BaseDataMeta;
import com.talrivex.ui.expression.datameta.BaseDataMeta.DataType;
import com.talrivex.ui.expression.datameta.Constants;
import com.talrivex.ui.expression.op.Operator;
import com.talrivex.ui.expression.op.OperatorFunction;

/**
 * 加法操作符：两个数字相加，否则按文本连接
 */
public class PlusOperator implements OperatorFunction
{
	public static final Operator operator = Operator.PLUS;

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
		// Only number types count here, so numeric text such as "1" and "2" is joined to "12".
		if (c[1].isNumber() && c[0].isNumber())
		{
			java.math.BigDecimal sum = c[1].getNumberValue().add(c[0].getNumberValue());
			// The result takes the later of the two types in DataType order, so INT 2 plus DOUBLE
			// 0.5 gives DOUBLE 2.5. INT and LONG results keep only the low-order bits of the sum,
			// so a sum past the type's range wraps around.
			DataType type = c[1].getDataType().ordinal() > c[0].getDataType().ordinal() ? c[1].getDataType() : c[0].getDataType();
			if (type == DataType.DATATYPE_INT) return new Constants(type, Integer.valueOf(sum.intValue()));
			if (type == DataType.DATATYPE_LONG) return new Constants(type, Long.valueOf(sum.longValue()));
			if (type == DataType.DATATYPE_FLOAT) return new Constants(type, Float.valueOf(sum.floatValue()));
			return new Constants(DataType.DATATYPE_DOUBLE, Double.valueOf(sum.doubleValue()));
		}
		// A null value adds nothing, so a null value plus "a" gives "a".
		String s1 = c[1].getDataValue() == null ? "" : c[1].getStringValue();
		String s0 = c[0].getDataValue() == null ? "" : c[0].getStringValue();
		return new Constants(DataType.DATATYPE_STRING, s1 + s0);
	}
}
