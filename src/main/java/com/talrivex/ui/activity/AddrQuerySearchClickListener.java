/*
 * Handles the address search button: it reads the keyword from the activity's title bar and shows
 * an info toast when the keyword is empty. Otherwise it clears the activity's isFirstLoad flag and
 * hands the keyword to the presenter's search.
 */
package com.talrivex.ui.activity;

import android.view.View;

import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.AlertDialog.MsgType;

class AddrQuerySearchClickListener implements View.OnClickListener {
	final AddrQuery2BDActivity activity;

	AddrQuerySearchClickListener(AddrQuery2BDActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onClick(View v) {
		String keyword = activity.mSearchTitleBarView.getText();
		// 查询条件不能为空
		if (StringUtil.isEmpty(keyword)) {
			android.widget.Toast alertDialog = AlertDialog.makeToast(
					activity, MsgType.INFO, "请输入查询条件!");
			alertDialog.show();
		} else{
			if (activity.isFirstLoad) {
				activity.isFirstLoad = false;
			}
			activity.mAddrQuery2BDPresenter.search(
					keyword);
		}
	}

}
