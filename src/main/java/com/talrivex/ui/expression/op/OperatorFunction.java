package com.talrivex.ui.expression.op;

import com.talrivex.ui.expression.datameta.BaseDataMeta;
import com.talrivex.ui.expression.datameta.Constants;

/**
 * 表达式运算符方法
 * 
 * 
 */
public interface OperatorFunction
{

	/**
	 * 验证运算规则。这里只验证运算符号两端的操作数
	 * 
	 * @param metas
	 *            : 运算对象，数据类型详细请参考{@link BaseDataMeta}的说明
	 * @return 运算结果，这个结果的dataType类型须记住。
	 * @throws Exception
	 */
	public Constants verify(int Line, BaseDataMeta[] metas) throws Exception;

	/**
	 * 运算操作 ，一般不会选用这种方法。
	 * 
	 * @param constants
	 *            ：参与运算的Constants对象，这个参数为数组形式，因为有的operator需要用到不止一个操作数
	 *            ，不过，为了传参简单和统一，故使用数组。
	 * @return 运算结果，这个结果的dataType类型须记住。
	 * @throws Exception
	 */
	public Constants execute(Constants[] constants) throws Exception;

}
