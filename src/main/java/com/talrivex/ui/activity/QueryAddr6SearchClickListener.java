/*
 * Sends the text of the search field, read through StringUtil.getTrimmedText, to the presenter's
 * queryByName. When StringUtil.isEmpty reports it empty, a warning toast is shown and no query
 * runs.
 */
package com.talrivex.ui.activity;

import android.view.View;

import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.AlertDialog;

class QueryAddr6SearchClickListener implements View.OnClickListener {

	final QueryAddr6Activity activity;

	QueryAddr6SearchClickListener(QueryAddr6Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String smallName = StringUtil.getTrimmedText(activity.mQrSearch.getText());
		if (StringUtil.isEmpty(smallName)) {
			AlertDialog.makeToast(activity, AlertDialog.MsgType.WARN, "请输入小区名称").show();
			return;
		}
		activity.mQueryAddr6Presenter.queryByName(smallName);
	}
}
