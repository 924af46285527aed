/*
 * Maps one row of the TestORMLiteBean table, holding the label/value pair taken from one edit box.
 */
package com.talrivex.framework.template;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 *
 * 数据保存测试功能节点，模版演示框架中ormlite功能的ORM的bean类
 */
@DatabaseTable(tableName = "TestORMLiteBean")
public class TestORMLiteBean {
	/**
	 * ORMLite assigns this id on insert; the update and delete listeners set it by hand to refer
	 * to an existing row.
	 */
	@DatabaseField(generatedId = true)
	private int rowId;

	public int getRowId() {
        return rowId;
    }

    public void setRowId(int rowId) {
        this.rowId = rowId;
    }

    @DatabaseField
	private String label;

	@DatabaseField
	private String value;

	public void setLabel(String label) {
		this.label = label;
	}

	public String getLabel() {
		return label;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}
}
