/*
 * Opens the fragment's acceptance-date popup right under the given layout when clicked, first
 * giving the popup the layout's width.
 */
package com.talrivex.res.asgn.activity;

import android.view.View;
import android.widget.RelativeLayout;

/**
 * 受理时间下拉按钮的事件
 *
 */
class ApplDateDropdownClickListener implements View.OnClickListener {
	final FetchList4HBFragment fragment;
	final RelativeLayout layout;

	ApplDateDropdownClickListener(FetchList4HBFragment fragment, RelativeLayout layout) {
        this.fragment = fragment;
        this.layout = layout;
    }

	@Override
    public void onClick(View v) {
        // The width is read at click time, so the popup matches the layout as it is measured on
        // screen then.
        fragment.mSpinnerApplDate.setWidth(layout.getWidth());
        fragment.mSpinnerApplDate.showAsDropDown(layout);
    }

}
