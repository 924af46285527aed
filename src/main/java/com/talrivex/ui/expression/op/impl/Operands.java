/*
 * Holds the checks and conversions that the operator classes share. verify methods call
 * verifyCount to check operand count and nulls before evaluation; execute methods call resolve to
 * dereference references, then use toBoolean, compare, equal and bool. The expected operand count
 * is Operator.getOpType, which is compared with the array length.
 */
package com.talrivex.ui.expression.op.impl;

import com.talrivex.ui.expression.datameta.BaseDataMeta;
import com.talrivex.ui.expression.datameta.BaseDataMeta.DataType;
import com.talrivex.ui.expression.datameta.Constants;
import com.talrivex.ui.expression.op.Operator;

/**
 * Shared operand checks for the operator implementations. Operands arrive in pop order:
 * index 0 is the right-most operand.
 */
final class Operands {

    private Operands() {
    }

    static Constants[] resolve(Operator operator, Constants[] constants) {
        // The array length must equal getOpType, so a binary operator needs exactly two constants.
        if (constants == null || constants.length != operator.getOpType()) {
            throw new IllegalArgumentException("\u64cd\u4f5c\u7b26\"" + operator.getToken() + "\"\u53c2\u6570\u4e2a\u6570\u4e0d\u5339\u914d");
        }
        // A new array is filled, so the caller's array still holds any references. resolve on each
        // element replaces a reference with the variable's current value.
        Constants[] values = new Constants[constants.length];
        for (int i = 0; i < constants.length; i++) {
            if (constants[i] == null) {
                throw new NullPointerException("\u64cd\u4f5c\u7b26\"" + operator.getToken() + "\"\u53c2\u6570\u4e3a\u7a7a");
            }
            values[i] = constants[i].resolve();
        }
        return values;
    }

    static void verifyCount(Operator operator, int line, BaseDataMeta[] metas) throws Exception {
        if (metas == null) {
            throw new IllegalArgumentException("\u8fd0\u7b97\u64cd\u4f5c\u7b26\u53c2\u6570\u4e3a\u7a7a");
        }
        // The count check is the same as in resolve, but it runs on metadata and throws a checked
        // Exception whose message ends with the line number.
        if (metas.length != operator.getOpType()) {
            throw new Exception("\u64cd\u4f5c\u7b26\"" + operator.getToken() + "\"\u53c2\u6570\u4e2a\u6570\u4e0d\u5339\u914d" + line);
        }
        for (BaseDataMeta meta : metas) {
            if (meta == null) {
                throw new NullPointerException("\u64cd\u4f5c\u7b26\"" + operator.getToken() + "\"\u53c2\u6570\u4e3a\u7a7a");
            }
        }
    }

    static boolean toBoolean(Operator operator, Constants c) {
        // A NULL-type operand counts as false, and other types that are neither boolean nor text
        // throw. Text is true only when it reads "true" in any case, and a BOOLEAN with a null
        // value is false.
        if (c.getDataType() == DataType.DATATYPE_NULL) {
            return false;
        }
        if (c.getDataType() != DataType.DATATYPE_BOOLEAN && c.getDataType() != DataType.DATATYPE_STRING) {
            throw new IllegalArgumentException("\u64cd\u4f5c\u7b26\"" + operator.getToken() + "\"\u53c2\u6570\u7c7b\u578b\u9519\u8bef");
        }
        return Boolean.TRUE.equals(c.getBooleanValue());
    }

    static boolean isNumeric(Constants c) {
        if (c.isNumber()) {
            return true;
        }
        // Text counts as numeric if BigDecimal accepts it after trimming, so " 3.5 " is numeric
        // and "3a" is not.
        if (c.getDataType() == DataType.DATATYPE_STRING && c.getDataValue() != null) {
            try {
                c.getNumberValue();
                return true;
            } catch (NumberFormatException e) {
                return false;
            }
        }
        return false;
    }

    /**
     * Orders two values: numbers (and numeric text) by value, dates by time, other text by its
     * characters.
     */
    static int compare(Operator operator, Constants left, Constants right) {
        if (left.getDataValue() == null || right.getDataValue() == null) {
            throw new IllegalArgumentException("\u64cd\u4f5c\u7b26\"" + operator.getToken() + "\"\u53c2\u6570\u4e3a\u7a7a");
        }
        // Numbers are tried first: "10" against "9" gives a positive result by value, where text
        // order would give a negative one.
        if (isNumeric(left) && isNumeric(right)) {
            return left.getNumberValue().compareTo(right.getNumberValue());
        }
        if (left.getDateValue() != null && right.getDateValue() != null) {
            return left.getDateValue().compareTo(right.getDateValue());
        }
        // Mixed types fall back to text, and a Date is then written as yyyy-MM-dd HH:mm:ss before
        // the comparison.
        return left.getStringValue().compareTo(right.getStringValue());
    }

    static boolean equal(Constants left, Constants right) {
        if (left.getDataValue() == null || right.getDataValue() == null) {
            return left.getDataValue() == null && right.getDataValue() == null;
        }
        if (isNumeric(left) && isNumeric(right)) {
            // BigDecimal compareTo is used instead of equals, so 1.0 and 1 match even though their
            // scales differ.
            return left.getNumberValue().compareTo(right.getNumberValue()) == 0;
        }
        // Non-numeric values match by text, so a BOOLEAN true equals the text "true".
        return left.getStringValue().equals(right.getStringValue());
    }

    static Constants bool(boolean value) {
        return new Constants(DataType.DATATYPE_BOOLEAN, Boolean.valueOf(value));
    }
}
