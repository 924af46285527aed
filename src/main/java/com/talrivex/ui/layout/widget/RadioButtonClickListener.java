/*
 * Forwards every click on a RadioButton4C, with no editable check, to the host handler named by
 * methodName. The clicked View is passed through ViewUtils.fireEvent, and a UIException is caught
 * and ignored.
 */
package com.talrivex.ui.layout.widget;

import android.view.View;

import com.talrivex.ui.entity.MethodSequence;
import com.talrivex.ui.exception.UIException;
import com.talrivex.ui.util.ViewUtils;

class RadioButtonClickListener implements View.OnClickListener {
	final RadioButton4C view;
	final String methodName;
	
	RadioButtonClickListener(RadioButton4C view, String methodName) {
		this.view = view;
		this.methodName = methodName;
	}
	
	@Override
	public void onClick(View v) {
		MethodSequence ms = new MethodSequence(methodName);
		ms.setParam(View.class, v);
		try {
			ViewUtils.fireEvent(view.host, ms);
		} catch (UIException e) {
		}
	}
}
