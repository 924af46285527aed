/*
 * View contract that builds typed dialogs and returns indexed info views and the MAC input text.
 */
package com.talrivex.res.asgn.view;

import android.view.View;

import com.talrivex.ui.BaseView;

public interface InfoDialogView extends BaseView {
	void genDialog(String infoType, int i);

	View getInfoView(int i);

	/**
	 * 获取MAC输入框文本
	 */
	public String getEtMacText();
}
