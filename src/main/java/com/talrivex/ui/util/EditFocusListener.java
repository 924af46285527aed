/*
 * Ties the custom keyboard popup to the edit text's focus: losing focus hides it, and gaining
 * focus dismisses the system input method and shows the popup if it is not already up.
 */
package com.talrivex.ui.util;

import android.view.View;

class EditFocusListener implements View.OnFocusChangeListener {

    final SoftKeyboardHelper helper;

    EditFocusListener(SoftKeyboardHelper helper) {
	this.helper = helper;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
	if (!hasFocus) {
	    helper.hide();
	} else {
	    helper.hideSoftInput();
	    if (helper.popupWindow != null) {
		if (!helper.popupWindow.isShowing())
		    helper.show();
	    }
	}

    }
};
