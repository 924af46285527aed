/*
 * Click handler that flips its own expanded flag on each tap and passes the group, new state and
 * list to the activity's setViewVG. The flag starts false, so the first tap sends true.
 */
package com.talrivex.res.check.activity;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

class ObdInfoToggleListener implements View.OnClickListener {

	final ViewGroup group;
	protected boolean expanded;
	final ArrayList list;
	final ObdInfoActivity activity;
	
	ObdInfoToggleListener(ObdInfoActivity activity, ViewGroup group, ArrayList list) {
		this.activity = activity;
		this.group = group;
		expanded = false;
		this.list = list;
	}

	@Override
	public void onClick(View v) {
		expanded = !expanded;
		activity.setViewVG(group, expanded, list);
	}

}
