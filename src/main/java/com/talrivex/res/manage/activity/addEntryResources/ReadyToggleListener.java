/*
 * Each click flips the cover detail list between GONE and VISIBLE, and INVISIBLE counts as not
 * GONE so it becomes GONE. Nothing happens before the list is looked up.
 */
package com.talrivex.res.manage.activity.addEntryResources;

import android.view.View;

class ReadyToggleListener implements View.OnClickListener{
	final CoverDetailActivity activity;
	ReadyToggleListener(CoverDetailActivity act){
		activity=act;
	}

	@Override
	public void onClick(View v) {
		if(activity.mListView!=null){
			if(activity.mListView.getVisibility()==View.GONE){
				activity.mListView.setVisibility(View.VISIBLE);
			}else{
				activity.mListView.setVisibility(View.GONE);
			}			
		}
	}
	
}
