/*
 * Receives check-state changes for a single RadioButton4C, whose reference it keeps in view.
 */
package com.talrivex.ui.layout.widget;

import android.widget.CompoundButton;

class RadioButtonCheckListener implements CompoundButton.OnCheckedChangeListener {
	final RadioButton4C view;
	
	RadioButtonCheckListener(RadioButton4C view) {
		this.view = view;
	}

	@Override
	public void onCheckedChanged(CompoundButton checkbox, boolean checked) {
		// Checked state changes are not handled.
	}

}
