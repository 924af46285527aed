/*
 * Intercepts the back key on the edit text: if the keyboard popup is showing, the key dismisses it
 * and is consumed; otherwise returning false leaves normal back handling alone.
 */
package com.talrivex.ui.util;

import android.view.KeyEvent;
import android.view.View;

class EditKeyListener implements View.OnKeyListener {

    final SoftKeyboardHelper helper;

    EditKeyListener(SoftKeyboardHelper helper) {
	this.helper = helper;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
	if (keyCode == KeyEvent.KEYCODE_BACK) {
	    if (helper.popupWindow != null && helper.popupWindow.isShowing()) {
		helper.popupWindow.dismiss();

		return true;
	    }
	}

	return false;
    }
};
