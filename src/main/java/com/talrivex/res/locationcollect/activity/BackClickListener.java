/*
 * Click handler for the title bar's left button that calls the owning LocationCollectActivity's
 * onBackPressed, so it acts like the back key.
 */
package com.talrivex.res.locationcollect.activity;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }

	private final LocationCollectActivity activity;

	BackClickListener(LocationCollectActivity activity) {
		super();
		this.activity = activity;
	}
}
