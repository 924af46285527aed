/*
 * Tab handler for "已核查" that records the tab in the fragment's click field and recolours the tab
 * labels.
 */
package com.talrivex.res.maintain.fragment;

import android.view.View;

import com.talrivex.res.maintain.R;

class ReadyTabListener  implements View.OnClickListener{
	final OnlineUserFragment fragment;
	ReadyTabListener(OnlineUserFragment fragment){
		this.fragment = fragment;
	}
	@Override
	public void onClick(View arg0) {
		fragment.click = "已核查";
		// This shares isSelected with NotReadyTabListener: a click while it is false highlights
		// this tab and greys the other, and a click while it is true greys only this tab; each
		// click flips the flag.
		if (!fragment.isSelected) {
			fragment.readyView.setTextColor(fragment.getResources().getColor(R.color.default_btn_bg_color));
			fragment.notReadyView.setTextColor(fragment.getResources().getColor(R.color.label_color));
		} else {
			fragment.readyView.setTextColor(fragment.getResources().getColor(R.color.label_color));
		}
		fragment.isSelected = !fragment.isSelected;
	}
}
