/*
 * Tab handler for "待核查" that records the tab in the fragment's click field and recolours the tab
 * labels.
 */
package com.talrivex.res.maintain.fragment;

import android.view.View;

import com.talrivex.res.maintain.R;

class NotReadyTabListener  implements View.OnClickListener{
	final OnlineUserFragment fragment;
	NotReadyTabListener(OnlineUserFragment fragment){
		this.fragment = fragment;
	}
	@Override
	public void onClick(View arg0) {
		fragment.click = "待核查";
		// isSelected is shared with ReadyTabListener: when it is false, this tab turns
		// default_btn_bg_color and the other tab turns label_color, and isSelected becomes true;
		// any next click on either tab resets only that tab's colour and sets isSelected back to
		// false.
		if (!fragment.isSelected) {
			fragment.notReadyView.setTextColor(fragment.getResources().getColor(R.color.default_btn_bg_color));
			fragment.readyView.setTextColor(fragment.getResources().getColor(R.color.label_color));
		} else {
			fragment.notReadyView.setTextColor(fragment.getResources().getColor(R.color.label_color));
		}
		fragment.isSelected = !fragment.isSelected;
	}
	
}
