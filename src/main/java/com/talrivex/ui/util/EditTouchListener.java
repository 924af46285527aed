/*
 * Turns each touch on the edit text into a fixed sequence: take focus, dismiss the system input
 * method, show the custom keyboard popup, move the cursor to the touched character, then fire the
 * first clickable span at the selection; the touch is always consumed.
 */
package com.talrivex.ui.util;

import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;

class EditTouchListener implements View.OnTouchListener {

    final SoftKeyboardHelper helper;

    EditTouchListener(SoftKeyboardHelper helper) {
	this.helper = helper;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
	helper.editText.requestFocus();
	helper.editText.requestFocusFromTouch();
	helper.hideSoftInput();
	helper.show();
	helper.setCursorAt(event);

	// 触发选中位置上的可点击文本
	ClickableSpan[] spans = helper.editText.getText().getSpans(helper.editText.getSelectionStart(),
		helper.editText.getSelectionEnd(), ClickableSpan.class);
	if (spans.length > 0)
	    spans[0].onClick(helper.editText);

	return true;
    }
};
