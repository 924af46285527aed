/*
 * Points at a Variable instead of holding a value. getConstants reads the variable's type and
 * value on each call, so later changes made through setVariableValue are seen, while the type
 * given to the superclass is fixed at construction.
 */
package com.talrivex.ui.expression.datameta;

/**
 * 对变量的引用：运算时才读取变量当时的值
 */
public class ReferenceDataMeta extends BaseDataMeta {
    private static final long serialVersionUID = 1L;

    private final Variable variable;

    public ReferenceDataMeta(Variable variable) {
        super(variable.getDataType(), null);
        this.variable = variable;
    }

    public Variable getVariable() {
        return variable;
    }

    public Constants getConstants() {
        return new Constants(variable.getDataType(), variable.getDataValue());
    }
}
