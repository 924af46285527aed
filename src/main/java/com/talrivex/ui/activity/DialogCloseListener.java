/*
 * Closes the owning DialogActivity when the attached view is clicked, setting no result first.
 */
package com.talrivex.ui.activity;

import android.view.View;
import android.view.View.OnClickListener;

class DialogCloseListener implements OnClickListener {
	
	final DialogActivity activity;

	DialogCloseListener(DialogActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		activity.finish();
	}

}
