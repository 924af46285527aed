/*
 * View contract for an assignment screen. It builds a dialog of operation choices from string
 * maps, refreshes the operation area for an item and flags whether old resource data is used.
 */
package com.talrivex.res.asgn.view;

import android.app.Dialog;

import com.talrivex.ui.BaseView;

import java.util.ArrayList;
import java.util.Map;

public interface AsgnDialogView extends BaseView {
	/**
	 * 获取操作方式对话框
	 * 
	 * @param dialogData
	 *            操作方式列表
	 */
	Dialog CreateDialog(ArrayList<Map<String, String>> dialogData);

	/**
	 * 刷新操作区状态
	 * 
	 * @param itemType
	 *            操作对象
	 */
	void refreshView(String itemType, String prodRecordId, String resProdInstId);

	/**
	 * 设置控件是否使用旧的资源信息刷新
	 */
	void setUseOldResources(String isShow);
}
