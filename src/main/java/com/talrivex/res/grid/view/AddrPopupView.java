/*
 * View contract for an address popup: it is initialised with an AddressAssociateAdapter, shown and
 * hidden, and asked whether it is showing or still alive.
 */
package com.talrivex.res.grid.view;

import com.talrivex.res.grid.adapter.AddressAssociateAdapter;
import com.talrivex.ui.BaseView;
import com.talrivex.ui.layout.widget.ListView4C;

/**
 * 提示框接口
 */
public interface AddrPopupView extends BaseView {

	// 显示提示框
	void showPopWindow();

	// 隐藏提示框
	void hidePopWindow();

	// 初始化提示框
	void initPopWindow(AddressAssociateAdapter adapter);

	boolean isPopWindowShowing();

	boolean isPopWindowAlive();

	ListView4C getAddrListView();
}
