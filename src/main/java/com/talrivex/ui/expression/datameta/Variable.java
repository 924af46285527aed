/*
 * A named value whose type follows its content: createVariable and setVariableValue both derive
 * the type from the value with typeOf.
 */
package com.talrivex.ui.expression.datameta;

/**
 * 表达式变量，如 "@type"
 */
public class Variable extends BaseDataMeta {
    private static final long serialVersionUID = 1L;

    private final String variableName;

    public Variable(String variableName, DataType dataType, Object dataValue) {
        super(dataType, dataValue);
        this.variableName = variableName;
    }

    /**
     * 按值推断类型创建变量
     */
    public static Variable createVariable(String name, Object value) {
        return new Variable(name, typeOf(value), value);
    }

    public String getVariableName() {
        return variableName;
    }

    public void setVariableValue(Object value) {
        // Setting null makes the type DATATYPE_NULL, and setting 5L makes it DATATYPE_LONG.
        this.dataValue = value;
        this.dataType = typeOf(value);
    }
}
