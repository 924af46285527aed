/*
 * Returns to the home screen. It starts an intent whose action names the home activity, then
 * finishes the activity that owns the clicked view.
 */
package com.talrivex.ui.view;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;

class TitleBarHomeClickListener implements View.OnClickListener {

	final MapTitleBarView view;

	TitleBarHomeClickListener(MapTitleBarView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		// 跳转到homeActivity
		if (v.getContext() instanceof Activity) {
			// The Intent(String) constructor sets the action, so the target is resolved by
			// matching that action rather than by class.
			intent = new Intent("com.talrivex.ui.activity.HomeActivity");
			// FLAG_ACTIVITY_CLEAR_TOP closes any activities above an existing home instance in the
			// task instead of stacking another copy on top.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			((Activity) v.getContext()).startActivity(intent);
			((Activity) v.getContext()).finish();
		} else {
			if (v.getContext() instanceof FragmentActivity) {
				intent = new Intent("com.talrivex.ui.activity.HomeActivity");
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				((FragmentActivity) v.getContext()).startActivity(intent);
				((FragmentActivity) v.getContext()).finish();
			}
		}
	}

}
