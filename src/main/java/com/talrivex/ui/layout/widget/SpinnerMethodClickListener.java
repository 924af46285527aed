/*
 * Passes a click on a SpinnerSelectView4C to ViewUtils.fireEvent, with view.host as the target, as
 * a MethodSequence for methodName carrying the clicked View. A UIException stops handling.
 */
package com.talrivex.ui.layout.widget;

import android.view.View;

import com.talrivex.ui.entity.MethodSequence;
import com.talrivex.ui.exception.UIException;
import com.talrivex.ui.util.ViewUtils;

class SpinnerMethodClickListener implements View.OnClickListener {
	final SpinnerSelectView4C view;
	final String methodName;
	SpinnerMethodClickListener(SpinnerSelectView4C view, String methodName) {
		this.view = view;
		this.methodName = methodName;
	}

	@Override
	public void onClick(View v) {
		// When the widget is not editable, nothing is built or fired.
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
