/*
 * Submits a return sale from the reason dialog once a reason has been chosen, passing the text
 * typed in the input box to the presenter.
 */
package com.talrivex.res.asgn.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.AlertDialog;

/**
 * 列表->返销提交
 */
class SoListReturnSubmitClickListener implements View.OnClickListener {

	final SoListActivity activity;

	final Dialog dialog;

	/**
	 * 用户输入框
	 */
	final EditText input;

	SoListReturnSubmitClickListener(SoListActivity activity, Dialog dialog, EditText input) {
		this.activity = activity;
		this.dialog = dialog;
		this.input = input;
	}

	@Override
	public void onClick(View v) {
		// If tvRetSaleReason still shows the prompt text, no reason was picked, so a warning toast
		// appears and the dialog stays open.
		if ("请选择返销原因".equalsIgnoreCase(StringUtil.valueOf(activity.tvRetSaleReason.getText()))) {
			AlertDialog.makeToast(activity, AlertDialog.MsgType.WARN, "请选择返销原因！").show();
		} else {
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
			}
			activity.mPresenter.submitReturnSale(StringUtil.textOf(input.getText()));
		}
	}
}
