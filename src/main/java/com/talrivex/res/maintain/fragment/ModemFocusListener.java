/*
 * Focus handler on the modem field that sends its trimmed text to the presenter's showPanel once
 * the field loses focus.
 */
package com.talrivex.res.maintain.fragment;

import android.view.View;

import com.talrivex.ui.util.StringUtil;

class ModemFocusListener implements View.OnFocusChangeListener{
	final MarkInfoFragment fragment;
	ModemFocusListener(MarkInfoFragment fragment){
		this.fragment = fragment;
	}
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (!hasFocus) {
			// Nothing is sent while the fragment is not visible to the user, or when the field
			// gains focus.
			if(fragment.mIsVisibleToUser)
			fragment.mPresenter.showPanel(572, StringUtil.trimmedText(fragment.mEtModem.getText()));
		}
	}
}
