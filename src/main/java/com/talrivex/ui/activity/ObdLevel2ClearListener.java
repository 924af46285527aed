/*
 * Clears MarkActivity's second-level OBD text field on click, calling setText only when the field
 * is not already empty.
 */
package com.talrivex.ui.activity;

import android.view.View;

import com.talrivex.ui.util.StringUtil;

class ObdLevel2ClearListener implements View.OnClickListener {
	final MarkActivity activity;

	ObdLevel2ClearListener(MarkActivity mark) {
		this.activity = mark;
	}

	@Override
	public void onClick(View view) {
		if(!StringUtil.isEmpty(activity.mEtObdLevel2.getText().toString())) {
			activity.mEtObdLevel2.setText("");
		}
	}

}
