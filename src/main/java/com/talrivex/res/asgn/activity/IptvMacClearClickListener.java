/*
 * Empties the MAC edit field, skipping the call when StringUtil.isEmpty already reports it empty.
 */
package com.talrivex.res.asgn.activity;

import android.view.View;

import com.talrivex.ui.util.StringUtil;

class IptvMacClearClickListener implements View.OnClickListener{
	final IptvModifyActivity activity;
	IptvMacClearClickListener(IptvModifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		if (!StringUtil
				.isEmpty(activity.macEdit.getText()
						.toString())) {
			activity.macEdit.setText("");
		}
	}
}
