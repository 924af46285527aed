/*
 * View contract for switching whether the address and exchange fields can be edited.
 */
package com.talrivex.res.asgn.view;

import com.talrivex.ui.BaseView;

public interface AddrEditableView extends BaseView {
	/**
	 * 设置地址和局向是否可以编辑
	 * 
	 * @param isEditable
	 *            是否可以编辑
	 */
	void setAddrAndExchEditable(boolean isEditable);
}
