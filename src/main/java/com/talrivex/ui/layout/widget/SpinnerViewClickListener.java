/*
 * Forwards a click on a SpinnerView4C to the host handler named by methodName, passing the clicked
 * View through ViewUtils.fireEvent; a UIException is caught and handling ends.
 */
package com.talrivex.ui.layout.widget;

import android.view.View;

import com.talrivex.ui.entity.MethodSequence;
import com.talrivex.ui.exception.UIException;
import com.talrivex.ui.util.ViewUtils;

class SpinnerViewClickListener implements View.OnClickListener {
	final SpinnerView4C view;
	final String methodName;
	
	SpinnerViewClickListener(SpinnerView4C view, String methodName) {
		this.view = view;
		this.methodName = methodName;
	}
	
	@Override
	public void onClick(View v) {
		MethodSequence ms = new MethodSequence(methodName);
		ms.setParam(View.class, v);
		try {
			// The MethodSequence is built on every click, but only an editable widget fires it.
			if (view.editable) {
				ViewUtils.fireEvent(view.host, ms);
			}
		} catch (UIException e) {
		}
	}
}
