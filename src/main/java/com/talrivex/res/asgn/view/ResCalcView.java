package com.talrivex.res.asgn.view;

import com.talrivex.ui.BaseView;

import java.util.HashMap;

/**
 * isBack changes how the dialog's confirm button behaves.
 */
public interface ResCalcView extends BaseView {
	/**
	 * 触发界面事件，刷新界面
	 * 
	 * @param msg
	 *            提示信息
	 * @param isBack
	 *            将弹出框的确定按键进行不同设置
	 */
	void showAlertDialog(String msg, boolean isBack);

	void showResCalcResult(HashMap<String, String> allTipMsg);

}
