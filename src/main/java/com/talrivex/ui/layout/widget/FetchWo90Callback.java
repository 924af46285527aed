/*
 * Forwards clicks on a QrSpinnerSelectView4C to the host handler named by methodName, sending the
 * clicked View as a View-typed parameter through ViewUtils.fireEvent; a UIException is caught and
 * handling stops.
 */
package com.talrivex.ui.layout.widget;

import android.view.View;

import com.talrivex.ui.entity.MethodSequence;
import com.talrivex.ui.exception.UIException;
import com.talrivex.ui.util.ViewUtils;

class FetchWo90Callback implements View.OnClickListener {
	final QrSpinnerSelectView4C view;
	final String methodName;
	FetchWo90Callback(QrSpinnerSelectView4C view, String methodName) {
		this.view = view;
		this.methodName = methodName;
	}

	@Override
	public void onClick(View v) {
		// Clicks on a widget that is not editable are ignored, so nothing reaches the host.
		if (view.editable) {
			MethodSequence ms = new MethodSequence(methodName);
			ms.setParam(View.class, v);
			try {
				ViewUtils.fireEvent(view.host, ms);
			} catch (UIException e) {
			}
		}
	}
}
