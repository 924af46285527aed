/*
 * Shows or hides the view tagged "expand_content" that sits under the clicked view's parent.
 */
package com.talrivex.res.grid.activity;

import android.view.View;
import android.view.ViewGroup;

class CustDetailExpandListener implements android.view.View.OnClickListener {
	final CustDetailActivity activity;

	CustDetailExpandListener(CustDetailActivity custdetailactivity) {
		activity = custdetailactivity;
	}

	@Override
	public void onClick(View view) {
		View view1 = ((ViewGroup) view.getParent()).findViewWithTag("expand_content");
		// 8 is View.GONE, so a section that is INVISIBLE, not gone, is set to GONE instead of
		// being shown.
		if (view1 != null)
			if (view1.getVisibility() == 8)
				view1.setVisibility(View.VISIBLE);
			else
				view1.setVisibility(View.GONE);
	}
}
