/*
 * Closes the owning DialogViewActivity on any click of the attached view, without setting a
 * result.
 */
package com.talrivex.ui.activity;

import android.view.View;
import android.view.View.OnClickListener;

class DialogViewCloseListener implements OnClickListener {

	final DialogViewActivity activity;

	DialogViewCloseListener(DialogViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		activity.finish();
	}

}
