/*
 * A BaseView that can clear its query inputs, either all of them or all except barcode.
 */
package com.talrivex.ui;

public interface ResettableView extends BaseView {
	/**
	 * 重置查询条件
	 */
	void resetViews();
	
	/**
	 * 清除非条形码查询所有的查询控件
	 */
	void resetNoBarCodeViews();
	
}
