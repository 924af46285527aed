/*
 * Click listener that shows the search view's current text in a short toast, using the application
 * context of the activity it was created with.
 */
package com.talrivex.ui.test;

import android.view.View;
import android.widget.Toast;

import com.talrivex.ui.view.EditSearchView;

class SearchClickListener implements View.OnClickListener {

	final QrScanActivity activity;
	final EditSearchView searchView;
	
	SearchClickListener(QrScanActivity activity, EditSearchView searchView) {
		this.activity = activity;
		this.searchView = searchView;
	}
	
	@Override
	public void onClick(View v) {
		Toast.makeText(activity.getApplicationContext(), searchView.getText(), Toast.LENGTH_SHORT).show();
	}

}
