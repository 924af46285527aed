package com.talrivex.res.check.device;

import android.view.View;

import com.talrivex.ui.view.SpinnerSelectView;

/**
 * Listener first set on the property type spinner. Clicking it replaces itself and opens the
 * dictionary at once.
 */
class PropertyTypeClickListener implements View.OnClickListener {
	final FacilityNodeFragment owner;
	final SpinnerSelectView spinner;
	
	PropertyTypeClickListener(FacilityNodeFragment fragment, SpinnerSelectView selectView) {
		owner=fragment;
		spinner=selectView;
	}
	
	@Override
	public void onClick(View view) {
		// the first click installs the listener that opens the dictionary dialog and runs it
		PropertyTypeItemClickListener listener=new PropertyTypeItemClickListener(this);
		spinner.setOnClickListener(listener);
		listener.onClick(view);
	}
}
