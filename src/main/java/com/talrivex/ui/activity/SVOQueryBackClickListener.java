/*
 * Sends a click on the back control to the activity's own back handling.
 */
package com.talrivex.ui.activity;

import android.view.View;

class SVOQueryBackClickListener implements View.OnClickListener {
    final SVOQueryActivity activity;

    SVOQueryBackClickListener(SVOQueryActivity svoqueryactivity) {

        activity=svoqueryactivity;

    }


	@Override
	public void onClick(View arg0) {

        activity.onBackPressed();

	}

}
