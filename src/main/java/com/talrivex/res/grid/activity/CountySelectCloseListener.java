/*
 * Closes the selection dialog on click and sets no result here, so the caller gets no chosen entry
 * from this path.
 */
package com.talrivex.res.grid.activity;

import android.view.View;

class CountySelectCloseListener implements android.view.View.OnClickListener {
	final CountySelectedDialogActivity activity;

	CountySelectCloseListener(CountySelectedDialogActivity countyselecteddialogactivity) {
		activity = countyselecteddialogactivity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
