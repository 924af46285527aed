/*
 * Clears MarkActivity's mModem text field on click, calling setText only when the field is not
 * already empty.
 */
package com.talrivex.ui.activity;

import android.view.View;

import com.talrivex.ui.util.StringUtil;

class ModemClearListener implements View.OnClickListener {
	final MarkActivity activity;

	ModemClearListener(MarkActivity mark) {
		this.activity = mark;
	}

	@Override
	public void onClick(View view) {
		if(!StringUtil.isEmpty(activity.mModem.getText().toString())) {
			activity.mModem.setText("");
		}
	}

}
