/*
 * Defines the expression operators, each fixed with a token string, a priority number and an
 * opType number, and routes work to one OperatorFunction per constant. A static initializer fills
 * a set of accepted tokens and a map from constant to function. execute and verify look up the
 * function for the constant they are called on and pass their arguments straight through, so
 * callers deal only with the enum.
 */
package com.talrivex.ui.expression.op;

import com.talrivex.ui.expression.datameta.BaseDataMeta;
import com.talrivex.ui.expression.datameta.Constants;
import com.talrivex.ui.expression.op.impl.AndOperator;
import com.talrivex.ui.expression.op.impl.AssignOperator;
import com.talrivex.ui.expression.op.impl.ColonOperator;
import com.talrivex.ui.expression.op.impl.EqOperator;
import com.talrivex.ui.expression.op.impl.GeOperator;
import com.talrivex.ui.expression.op.impl.GtOperator;
import com.talrivex.ui.expression.op.impl.LeOperator;
import com.talrivex.ui.expression.op.impl.LtOperator;
import com.talrivex.ui.expression.op.impl.MergeOperator;
import com.talrivex.ui.expression.op.impl.NeqOperator;
import com.talrivex.ui.expression.op.impl.NotOperator;
import com.talrivex.ui.expression.op.impl.OrOperator;
import com.talrivex.ui.expression.op.impl.PlusOperator;
import com.talrivex.ui.expression.op.impl.QuesOperator;
import com.talrivex.ui.expression.op.impl.SelectOperator;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * 操作符定义
 * 
 * 
 */
public enum Operator
{
	/**
	 * NOT has the largest priority number, 100, and opType 1; the binary-token operators that
	 * follow all carry opType 2.
	 */
	NOT("!", 100, 1),
	/**
	 * 加法操作符 优先级：80
	 */
	PLUS("+", 80, 2),

	/**
	 * 小于操作符 优先级：70
	 */
	LT("<", 70, 2),
	/**
	 * 小于等于操作符 优先级：70
	 */
	LE("<=", 70, 2), // less than equal
	/**
	 * 大于操作符 优先级：70
	 */
	GT(">", 70, 2),
	/**
	 * 大于等于操作符 优先级：70
	 */
	GE(">=", 70, 2),
	/**
	 * 等于操作符 优先级：60
	 */
	EQ("==", 60, 2),
	/**
	 * 不等于操作符 优先级：60
	 */
	NEQ("!=", 60, 2),
	/**
	 * 与操作符 优先级：50
	 */
	AND("&&", 50, 2),

	/**
	 * 或操作符 优先级：40
	 */
	OR("||", 40, 2),
	/**
	 * QUES and COLON carry opType 0, and COLON's function rejects both verify and execute; SELECT,
	 * with the combined token "?:", is the only one given opType 3.
	 */
	QUES("?", 20, 0),
	COLON(":", 20, 0),
	SELECT("?:", 20, 3),

	/**
	 * CON uses the token "=" and is served by AssignOperator, which requires exactly two operands;
	 * MERGE with ";" has the smallest priority number, 0.
	 */
	CON("=", 10, 2),
	MERGE(";", 0, 2);

	/**
	 * Token strings that isLegalOperatorToken accepts, filled only in the static block below.
	 */
	private static final Set<String> legalTokens = new HashSet<String>();
	private static final HashMap<Operator, OperatorFunction> executors = new HashMap<Operator, OperatorFunction>();

	/**
	 * Enum constants are built before this block runs, so getToken already returns each constant's
	 * token here; every one of the fifteen constants is registered in both collections.
	 */
	static
	{
		// token,优先级和运算符类型在enum构造时就已经赋值给operator了，所以,executor不需要做任何配置！
		legalTokens.add(NOT.getToken());
		legalTokens.add(PLUS.getToken());
		legalTokens.add(LT.getToken());
		legalTokens.add(LE.getToken());
		legalTokens.add(GT.getToken());
		legalTokens.add(GE.getToken());
		legalTokens.add(EQ.getToken());
		legalTokens.add(NEQ.getToken());
		legalTokens.add(AND.getToken());
		legalTokens.add(OR.getToken());
		legalTokens.add(SELECT.getToken());
		legalTokens.add(QUES.getToken());
		legalTokens.add(COLON.getToken());
		legalTokens.add(CON.getToken());
		legalTokens.add(MERGE.getToken());

		executors.put(NOT, new NotOperator());
		executors.put(PLUS, new PlusOperator());
		executors.put(LT, new LtOperator());
		executors.put(LE, new LeOperator());
		executors.put(GT, new GtOperator());
		executors.put(GE, new GeOperator());
		executors.put(EQ, new EqOperator());
		executors.put(NEQ, new NeqOperator());
		executors.put(AND, new AndOperator());
		executors.put(OR, new OrOperator());
		executors.put(SELECT, new SelectOperator());
		executors.put(QUES, new QuesOperator());
		executors.put(COLON, new ColonOperator());
		executors.put(CON, new AssignOperator());
		executors.put(MERGE, new MergeOperator());

	}

	/**
	 * Exact string membership: "<=", "?:", "?" and ":" each return true, while a token no constant
	 * uses, such as "-", returns false.
	 */
	public static boolean isLegalOperatorToken(String token)
	{
		return legalTokens.contains(token);
	}

	private String token;

	private int priority;

	private int opType;

	private Operator(String token, int priority, int opType)
	{
		this.token = token;
		this.priority = priority;
		this.opType = opType;
	}

	/**
	 * 运算操作 。<br>
	 * 
	 * @param constants
	 *            ：参与运算的Constants对象，这个参数为数组形式，因为有的operator需要用到不止一个操作数
	 *            ，不过，为了传参简单和统一，故使用数组。
	 * @return 运算结果，这个结果的dataType类型须记住。
	 * @throws Exception
	 */
	public Constants execute(Constants[] constants) throws Exception
	{
		// Looked up on each call from the shared static map; a constant with no entry would end in
		// the exception below.
		OperatorFunction executor = executors.get(this);
		if (executor == null)
		{
			throw new Exception("系统内部错误：找不到操作符对应的执行定义");
		}
		else
		{
			return executor.execute(constants);
		}

	}

	public int getOpType()
	{
		return opType;
	}

	public int getPiority()
	{
		return priority;
	}

	public String getToken()
	{
		return token;
	}

	/**
	 * 运用该操作符验证计算结果的类型。<br>
	 * 用于{@link Expression}等的计算可能性校验操作，如不能将String和布尔类型进行相加的类型检查等
	 * 
	 * @param md
	 *            : 具有检查规则的参数对象数组
	 * @throws Exception
	 */
	public Constants verify(int line, BaseDataMeta[] md) throws Exception
	{
		// The line number is passed on unchanged so the function can put it into its error
		// messages, as AssignOperator does.
		OperatorFunction executor = executors.get(this);
		if (executor == null)
		{
			throw new Exception("系统内部错误：找不到操作符对应的执行定义");
		}
		else
		{
			return executor.verify(line, md);
		}

	}
}
