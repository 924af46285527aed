/*
 * Maps the checkbox to "Y" or "N" in isSelfPurchasing and passes that value to
 * onSelfPurchaseChanged, so the stored flag and the screen update together.
 */
package com.talrivex.res.asgn.activity;

import android.view.View;

class IptvSelfPurchaseClickListener implements View.OnClickListener{
	final IptvModifyActivity activity;
	IptvSelfPurchaseClickListener(IptvModifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		if (activity.selfPurchaseCheckBox.isChecked()) {
			activity.isSelfPurchasing = "Y";
		} else {
			activity.isSelfPurchasing = "N";
		}
		activity.onSelfPurchaseChanged(activity.isSelfPurchasing);
	}
	
}
