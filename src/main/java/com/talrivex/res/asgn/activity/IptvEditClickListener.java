/*
 * Footer action that works in two passes, keyed by the activity's flag. The first press makes the
 * machine code and MAC fields editable, shows their delete buttons and layouts, and reapplies the
 * self-purchase state. Once flag is true, each later press submits the resource instead.
 */
package com.talrivex.res.asgn.activity;

import android.view.View;

import com.talrivex.ui.util.StringUtil;

class IptvEditClickListener implements View.OnClickListener{
	final IptvModifyActivity activity;
	IptvEditClickListener(IptvModifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		activity.selfPurchaseCheckBox.setOnClickListener(activity.clickListener);
		activity.machineCodeSelectView.setEditable(true);
		activity.macSelectView.setEditable(true);

		activity.machineCodeEdit.setFocusableInTouchMode(true);
		activity.macEdit.setFocusableInTouchMode(true);

		activity.machineCodeDeleteButton.setVisibility(View.VISIBLE);
		activity.macDeleteButton.setVisibility(View.VISIBLE);
		activity.machineCodeLayout.setVisibility(View.VISIBLE);
		activity.macLayout.setVisibility(View.VISIBLE);

		// machineCode and mac are refreshed from the edit fields on every press, before either
		// branch runs.
		activity.machineCode = StringUtil.toStr(activity.machineCodeEdit.getText());
		activity.mac = StringUtil.toStr(activity.macEdit.getText());

		if (!activity.flag) {
			activity.onSelfPurchaseChanged(activity.isSelfPurchasing);
		} else {
			activity.submitResource();
		}

		// Setting flag only after the branch means the first press just enters edit mode.
		activity.flag = true;

		activity.footerBar.setMiddleText("完成");
	}
}
