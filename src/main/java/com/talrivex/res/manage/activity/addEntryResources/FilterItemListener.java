/*
 * Stores the chosen filter code in searchType, and the next search click sends it; the text and
 * index arguments are ignored.
 */
package com.talrivex.res.manage.activity.addEntryResources;

import com.talrivex.ui.view.FilterValueCallback;

class FilterItemListener implements FilterValueCallback{
	final AddEntryResourceActivity activity;
	FilterItemListener(AddEntryResourceActivity act){
		activity=act;
	}
	@Override
	public void onValueChosen(String text, String code, int index) {
		activity.searchType=code;
		
	}
}
