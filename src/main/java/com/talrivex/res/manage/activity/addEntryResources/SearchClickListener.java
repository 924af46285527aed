/*
 * Reads the search field as a string at click time and sends it, together with the current
 * searchType, to the presenter's showResult.
 */
package com.talrivex.res.manage.activity.addEntryResources;

import android.view.View;

import com.talrivex.ui.util.StringUtil;

class SearchClickListener implements View.OnClickListener{
	final AddEntryResourceActivity activity;
	SearchClickListener(AddEntryResourceActivity act){
		activity=act;
	}
	@Override
	public void onClick(View v) {
		String num=StringUtil.asString(activity.mEt.getText());
		activity.mPresenter.showResult(num, activity.searchType);
	}
	
}
