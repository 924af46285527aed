/*
 * Evaluates an expression string in three steps. ExpressionParser splits it into tokens, toPostfix
 * reorders them by priority into postfix order, and execute runs them on a stack of Constants,
 * looking variables up by name. evaluate ties the steps together and turns any failure into an
 * IllegalArgumentException carrying the expression and the cause's message. The ternary is handled
 * entirely in toPostfix, which turns each matched ? and : into one SELECT operator.
 */
package com.talrivex.ui.expression;

import com.talrivex.ui.expression.ExpressionToken.ETokenType;
import com.talrivex.ui.expression.datameta.BaseDataMeta.DataType;
import com.talrivex.ui.expression.datameta.Constants;
import com.talrivex.ui.expression.datameta.ReferenceDataMeta;
import com.talrivex.ui.expression.datameta.Variable;
import com.talrivex.ui.expression.format.ExpressionParser;
import com.talrivex.ui.expression.op.Operator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

/**
 * 表达式求值：词元按操作符优先级转成后缀式后计算。"a ? b : c" 计算为 SELECT；
 * 操作数按出栈顺序传给操作符，下标 0 为最右侧的操作数。
 */
public class ExpressionEvaluator {

    /**
     * @param expression 表达式，如 "text=@type==[1]?a:b"
     * @param variables  变量（按名字，如 "@type"），可为 null
     * @return 结果值（字符串、Boolean、数字等）
     * @throws IllegalArgumentException 表达式有误
     */
    public static Object evaluate(String expression, Collection<Variable> variables) {
        try {
            List<ExpressionToken> tokens = new ExpressionParser().parse(expression);
            Map<String, Variable> space = new HashMap<String, Variable>();
            if (variables != null) {
                // Null entries are skipped; when two variables share a name, the later one wins.
                for (Variable v : variables) {
                    if (v != null) {
                        space.put(v.getVariableName(), v);
                    }
                }
            }
            Constants result = execute(toPostfix(tokens), space).resolve();
            return result.getDataValue();
        } catch (Exception e) {
            throw new IllegalArgumentException("\u8868\u8fbe\u5f0f\u8ba1\u7b97\u51fa\u9519\uff1a"
                    + expression + "\uff0c" + e.getMessage(), e);
        }
    }

    /**
     * Shunting-yard conversion. For example, a - b - c gives a b - c -, because an equal-priority
     * binary operator already on the stack pops first; a ? b : c gives a b c SELECT.
     */
    static List<ExpressionToken> toPostfix(List<ExpressionToken> tokens) throws Exception {
        List<ExpressionToken> output = new ArrayList<ExpressionToken>();
        Stack<ExpressionToken> ops = new Stack<ExpressionToken>();
        for (ExpressionToken token : tokens) {
            if (token.getTokenType() == ETokenType.ETOKEN_TYPE_SPLITOR) {
                if ("(".equals(token.getSplitor())) {
                    ops.push(token);
                } else {
                    // Operators are moved to the output up to the nearest bracket.
                    while (!ops.isEmpty() && ops.peek().getTokenType() != ETokenType.ETOKEN_TYPE_SPLITOR) {
                        output.add(ops.pop());
                    }
                    // This pops the matching opening bracket. A closing bracket without one
                    // empties the stack and throws, which evaluate reports as a bad expression.
                    ops.pop();
                }
            } else if (token.getTokenType() == ETokenType.ETOKEN_TYPE_OPERATOR) {
                Operator op = token.getOperator();
                if (op == Operator.COLON) {
                    // "?" 到 ":" 之间的操作符先出栈，然后把 "?" 换成三元的 SELECT
                    while (!ops.isEmpty() && ops.peek().getOperator() != Operator.QUES) {
                        if (ops.peek().getTokenType() == ETokenType.ETOKEN_TYPE_SPLITOR) {
                            throw new Exception("\u201c:\u201d\u7f3a\u5c11\u5bf9\u5e94\u7684\u201c?\u201d");
                        }
                        output.add(ops.pop());
                    }
                    if (ops.isEmpty()) {
                        throw new Exception("\u201c:\u201d\u7f3a\u5c11\u5bf9\u5e94\u7684\u201c?\u201d");
                    }
                    ExpressionToken select = ExpressionToken.createOperatorToken(Operator.SELECT);
                    // SELECT keeps the position of its ? so that errors point there.
                    select.setStartPosition(ops.pop().getStartPosition());
                    ops.push(select);
                    continue;
                }
                // Any operator whose operand count is not 2 is treated as right-associative and
                // does not pop an operator of equal priority.
                boolean rightAssoc = op.getOpType() != 2;
                while (!ops.isEmpty() && ops.peek().getTokenType() == ETokenType.ETOKEN_TYPE_OPERATOR
                        && ops.peek().getOperator() != Operator.QUES) {
                    int top = ops.peek().getOperator().getPiority();
                    if (top > op.getPiority() || (!rightAssoc && top == op.getPiority())) {
                        output.add(ops.pop());
                    } else {
                        break;
                    }
                }
                ops.push(token);
            } else {
                output.add(token);
            }
        }
        while (!ops.isEmpty()) {
            ExpressionToken token = ops.pop();
            // A ? still on the stack at the end had no matching :.
            if (token.getOperator() == Operator.QUES) {
                throw new Exception("\u201c?\u201d\u7f3a\u5c11\u5bf9\u5e94\u7684\u201c:\u201d");
            }
            output.add(token);
        }
        return output;
    }

    static Constants execute(List<ExpressionToken> postfix, Map<String, Variable> space) throws Exception {
        Stack<Constants> stack = new Stack<Constants>();
        for (ExpressionToken token : postfix) {
            if (token.getTokenType() == ETokenType.ETOKEN_TYPE_CONSTANT) {
                stack.push(token.getConstant());
            } else if (token.getTokenType() == ETokenType.ETOKEN_TYPE_VARIABLE) {
                Variable variable = space.get(token.getVariable());
                if (variable == null) {
                    // 未提供的变量按空值计算
                    variable = new Variable(token.getVariable(), DataType.DATATYPE_NULL, null);
                }
                stack.push(new Constants(new ReferenceDataMeta(variable)));
            } else {
                Operator op = token.getOperator();
                // The operator's type number is its operand count; for a - b the loop pops b into
                // args[0] and a into args[1].
                int count = op.getOpType();
                if (stack.size() < count) {
                    throw new Exception("\u64cd\u4f5c\u7b26\u201c" + op.getToken() + "\u201d\u7f3a\u5c11\u64cd\u4f5c\u6570\uff0c\u4f4d\u7f6e"
                            + token.getStartPosition());
                }
                Constants[] args = new Constants[count];
                for (int i = 0; i < count; i++) {
                    args[i] = stack.pop();
                }
                stack.push(op.execute(args));
            }
        }
        // More than one value left, for example two operands with no operator between them, or no
        // value at all, means the expression is incomplete.
        if (stack.size() != 1) {
            throw new Exception("\u8868\u8fbe\u5f0f\u4e0d\u5b8c\u6574");
        }
        return stack.pop();
    }
}
