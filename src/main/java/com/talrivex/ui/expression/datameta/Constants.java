/*
 * Constants are the operands and results of operators. A constant either holds its own value or
 * wraps a reference, which resolve replaces with the referenced variable's current value.
 */
package com.talrivex.ui.expression.datameta;

/**
 * 表达式常量（运算的操作数与结果）
 */
public class Constants extends BaseDataMeta {
    private static final long serialVersionUID = 1L;

    public Constants(DataType dataType, Object dataValue) {
        super(dataType, dataValue);
    }

    /**
     * 指向变量的引用常量，运算时才取变量的值
     */
    public Constants(ReferenceDataMeta reference) {
        super(reference.getDataType(), reference);
        setReference(true);
    }

    /**
     * @return 引用常量所指向的值；非引用时为自身
     */
    public Constants resolve() {
        return isReference() ? ((ReferenceDataMeta) getDataValue()).getConstants() : this;
    }
}
