/*
 * Clears MarkActivity's mEtOtherRes text field on click, calling setText only when the field is
 * not already empty.
 */
package com.talrivex.ui.activity;

import android.view.View;

import com.talrivex.ui.util.StringUtil;

class OtherResClearListener implements View.OnClickListener {
	final MarkActivity activity;

	OtherResClearListener(MarkActivity mark) {
		this.activity = mark;
	}

	@Override
	public void onClick(View view) {
		if(!StringUtil.isEmpty(activity.mEtOtherRes.getText().toString())) {
			activity.mEtOtherRes.setText("");
		}
	}

}
