/*
 * Closes DictionaryQueryDialogActivity when the attached view is clicked, without putting any
 * selection into a result.
 */
package com.talrivex.ui.activity;

import android.view.View;
import android.view.View.OnClickListener;

class DictionaryQueryDialogCloseListener implements OnClickListener {
	
	final DictionaryQueryDialogActivity activity;

	DictionaryQueryDialogCloseListener(DictionaryQueryDialogActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		
		activity.finish();
	}

}
