/*
 * View contract that builds dialogs by info type and index, toggles the dialog's add button, and
 * exposes a panel and a list widget.
 */
package com.talrivex.res.asgn.view;

import android.view.View;

import com.talrivex.ui.BaseView;
import com.talrivex.ui.layout.widget.ListView4C;

public interface ButtonListView extends BaseView {
	void genDialog(String infoType, int i);

	/**
	 * 改变dialog中添加按钮状态
	 */
	void changeBtnState(boolean isEnable);

	View getPanelView();

	/**
	 * 获取列表组件
	 */
	ListView4C getListView();
}
