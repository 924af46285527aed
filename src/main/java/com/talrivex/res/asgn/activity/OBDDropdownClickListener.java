/*
 * Shows the fragment's work-order-type popup under the given layout on click, after giving the
 * popup the layout's width at that moment.
 */
package com.talrivex.res.asgn.activity;

import android.view.View;
import android.widget.RelativeLayout;

/**
 * 工单类型下拉列表的事件
 *
 */
class OBDDropdownClickListener implements View.OnClickListener {
	final FetchList4HBFragment fragment;
	final RelativeLayout layout;

	OBDDropdownClickListener(FetchList4HBFragment fragment, RelativeLayout layout) {
        this.fragment = fragment;
        this.layout = layout;
    }

	@Override
    public void onClick(View v) {
        fragment.mSpinnerOBD.setWidth(layout.getWidth());
        fragment.mSpinnerOBD.showAsDropDown(layout);
    }

}
