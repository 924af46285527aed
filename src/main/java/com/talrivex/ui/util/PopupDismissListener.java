package com.talrivex.ui.util;

import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {

    final SoftKeyboardHelper helper;

    PopupDismissListener(SoftKeyboardHelper helper) {
	this.helper = helper;
    }

    @Override
    public void onDismiss() {
	// Undoes exactly the scroll made in show, then zeroes it so a second dismiss does not scroll
	// back again.
	int offset = helper.scrollOffset;
	if (offset > 0) {
	    helper.scrollOffset = 0;
	    if (helper.contentView != null)
		helper.contentView.scrollBy(0, -offset);
	}

    }
};
