/*
 * Empties the MarkInfoFragment's modem text field on click, calling setText only when
 * StringUtil.isEmpty does not report its current text as empty.
 */
package com.talrivex.res.maintain.fragment;

import android.view.View;

import com.talrivex.ui.util.StringUtil;

class ClearModemTextListener implements View.OnClickListener {
	final MarkInfoFragment fragment;

	ClearModemTextListener(MarkInfoFragment markInfoFragment) {
		fragment = markInfoFragment;
	}

	@Override
	public void onClick(View v) {
		if (!StringUtil.isEmpty(fragment.mEtModem.getText().toString())) {
			fragment.mEtModem.setText("");
		}
	}
}
