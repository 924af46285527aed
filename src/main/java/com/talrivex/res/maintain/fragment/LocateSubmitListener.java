/*
 * Submit handler that sends a location and the trimmed modem text to the presenter, using zero
 * coordinates when the location field is blank.
 */
package com.talrivex.res.maintain.fragment;

import android.view.View;

import com.talrivex.ui.util.StringUtil;

class LocateSubmitListener  implements View.OnClickListener{
	final MarkInfoFragment fragment;
	LocateSubmitListener(MarkInfoFragment fragment){
		this.fragment = fragment;
	}
	@Override
	public void onClick(View v) {
		if (StringUtil.isEmpty(StringUtil.trimmedText(fragment.mEtLocation.getText()))) {
			// When the text is empty after trimming, 0.0 and 0.0 go in place of coordinates.
			fragment.mPresenter.showLocation(0.0, 0.0, StringUtil.trimmedText(fragment.mEtModem.getText()));
		}  else {
			// The fragment's stored fields are passed, longitud first and then latitud, not the
			// text in the field.
			fragment.mPresenter.showLocation(fragment.longitud, fragment.latitud, StringUtil.trimmedText(fragment.mEtModem.getText()));
		}
		
	}
}
