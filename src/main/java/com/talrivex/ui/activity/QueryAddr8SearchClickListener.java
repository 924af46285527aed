/*
 * Runs a search by unit name: it reads the text from the activity's search box, rejects blank
 * input with a warning toast, and otherwise passes the text to the presenter's name query.
 */
package com.talrivex.ui.activity;

import android.view.View;

import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.AlertDialog.MsgType;

class QueryAddr8SearchClickListener implements View.OnClickListener {
	final QueryAddr8Activity activity;

	QueryAddr8SearchClickListener(QueryAddr8Activity queryaddraddactivity) {
        activity=queryaddraddactivity;

	}

	@Override
	public void onClick(View v) {

			// The box's content is turned into a String before the blank check, so the check and
			// the query use the same value.
			String title = StringUtil.toText(activity.mQrSearch.getText());
			if (StringUtil.isBlank(title)) {
				AlertDialog.makeToast(activity, MsgType.WARN, "请输入单元名称")
						.show();
				// Returning here keeps an empty or whitespace-only name from reaching the
				// presenter.
				return;
			}

	        activity.mQueryAddr8Presenter.queryByName(title);

	}

}
