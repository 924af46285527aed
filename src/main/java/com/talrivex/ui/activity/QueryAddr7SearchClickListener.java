/*
 * Sends the text of the search field, read through StringUtil.getTrimmedText, to the presenter's
 * queryByName. When StringUtil.isEmpty reports it empty, a warning toast is shown and no query
 * runs.
 */
package com.talrivex.ui.activity;

import android.view.View;

import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.AlertDialog;

class QueryAddr7SearchClickListener implements View.OnClickListener {

	final QueryAddr7Activity activity;

	QueryAddr7SearchClickListener(QueryAddr7Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String buildingName = StringUtil.getTrimmedText(activity.mQrSearch.getText());
		if (StringUtil.isEmpty(buildingName)) {
			AlertDialog.makeToast(activity, AlertDialog.MsgType.WARN, "请输入楼宇名称").show();
			return;
		}
		activity.mQueryAddr7Presenter.queryByName(buildingName);
	}
}
