/*
 * Holds a typed value for the expression engine and converts it on demand to text, boolean,
 * BigDecimal, Date or List. Constants, variables and references all extend it. typeOf maps a Java
 * object to a DataType and is used whenever a variable takes a value. The reference flag marks a
 * value that is itself a ReferenceDataMeta and must be resolved through Constants.resolve before
 * it is used.
 */
package com.talrivex.ui.expression.datameta;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 表达式中的数据：类型与值。常量、变量、引用都以它为基础。
 */
public class BaseDataMeta implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * 数据类型
     */
    public enum DataType {
        /**
         * The order INT, LONG, FLOAT, DOUBLE is relied on, because the addition operator picks its
         * result type by comparing ordinals. Reordering these constants changes arithmetic
         * results.
         */
        DATATYPE_NULL, DATATYPE_STRING, DATATYPE_BOOLEAN, DATATYPE_INT, DATATYPE_LONG,
        DATATYPE_FLOAT, DATATYPE_DOUBLE, DATATYPE_DATE, DATATYPE_LIST
    }

    protected DataType dataType;
    protected Object dataValue;
    /** 值是一个 ReferenceDataMeta，运算前须取出它指向的常量 */
    private boolean isReference;

    public BaseDataMeta(DataType dataType, Object dataValue) {
        this.dataType = dataType;
        this.dataValue = dataValue;
    }

    public DataType getDataType() {
        return dataType;
    }

    public Object getDataValue() {
        return dataValue;
    }

    public boolean isReference() {
        return isReference;
    }

    void setReference(boolean isReference) {
        this.isReference = isReference;
    }

    public boolean isNumber() {
        return dataType == DataType.DATATYPE_INT || dataType == DataType.DATATYPE_LONG
                || dataType == DataType.DATATYPE_FLOAT || dataType == DataType.DATATYPE_DOUBLE;
    }

    public String getStringValue() {
        if (dataValue == null) {
            return null;
        }
        // Dates are printed in the same yyyy-MM-dd HH:mm:ss pattern that DateTimeFormats
        // validates, and a new formatter is made on each call.
        if (dataType == DataType.DATATYPE_DATE && dataValue instanceof Date) {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format((Date) dataValue);
        }
        return dataValue.toString();
    }

    public Boolean getBooleanValue() {
        if (dataValue instanceof Boolean) {
            return (Boolean) dataValue;
        }
        // Text is parsed with Boolean.valueOf, so only "true" in any case gives true, while "yes"
        // or "1" give false.
        return dataValue == null ? null : Boolean.valueOf(dataValue.toString());
    }

    public BigDecimal getNumberValue() {
        if (dataValue == null) {
            return null;
        }
        // Every type goes through its text form, so non-numeric text, a Date or a List throws
        // NumberFormatException. Surrounding spaces are trimmed, so " 12 " gives 12.
        return new BigDecimal(dataValue.toString().trim());
    }

    public Date getDateValue() {
        return dataValue instanceof Date ? (Date) dataValue : null;
    }

    public List<?> getListValue() {
        return dataValue instanceof List ? (List<?>) dataValue : null;
    }

    /**
     * 按 Java 值推断数据类型
     */
    static DataType typeOf(Object value) {
        if (value == null) {
            return DataType.DATATYPE_NULL;
        } else if (value instanceof Boolean) {
            return DataType.DATATYPE_BOOLEAN;
        } else if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            return DataType.DATATYPE_INT;
        } else if (value instanceof Long) {
            return DataType.DATATYPE_LONG;
        } else if (value instanceof Float) {
            return DataType.DATATYPE_FLOAT;
        } else if (value instanceof Number) {
            return DataType.DATATYPE_DOUBLE;
        } else if (value instanceof Date) {
            return DataType.DATATYPE_DATE;
        } else if (value instanceof List) {
            return DataType.DATATYPE_LIST;
        }
        // Anything not matched, such as a Character or a Map, is treated as text.
        return DataType.DATATYPE_STRING;
    }

    @Override
    public String toString() {
        return String.valueOf(getStringValue());
    }
}
