/*
 * Click handler for a dialog button that starts navigation on the activity from its destPosition
 * to its devicePosition, then closes the dialog.
 */
package com.talrivex.res.check.activity;

import android.app.Dialog;
import android.view.View;

class BdNaviClickListener implements android.view.View.OnClickListener {

	final PathFindingActivity activity;
	final Dialog dialog;
	BdNaviClickListener(PathFindingActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		activity.startNavigation(activity.destPosition, activity.devicePosition);
		dialog.dismiss();
	}

}
