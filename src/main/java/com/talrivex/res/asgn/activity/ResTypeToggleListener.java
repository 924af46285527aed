/*
 * Switches the detail screen between its new and old resource sections. Each click inverts
 * isNewRes, swaps the toggle image, and shows one layout while hiding the other, so only one of
 * the two is visible after any click.
 */
package com.talrivex.res.asgn.activity;

import android.view.View;

import com.talrivex.res.asgn.R;

class ResTypeToggleListener implements View.OnClickListener{
	final FetchWoDetail4HeBeiActivity activity;
	ResTypeToggleListener(FetchWoDetail4HeBeiActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		if (activity.isNewRes) {
			activity.isNewRes = false;
			activity.resTypeControlImg
					.setImageResource(R.drawable.wo_detail_old);
			activity.newResInfoLayout.setVisibility(View.GONE);
			activity.oldResInfoLayout.setVisibility(View.VISIBLE);
		} else {
			activity.isNewRes = true;
			activity.resTypeControlImg
					.setImageResource(R.drawable.wo_detail_new);
			activity.newResInfoLayout.setVisibility(View.VISIBLE);
			activity.oldResInfoLayout.setVisibility(View.GONE);
		}
	
	}

}
