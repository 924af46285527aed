/*
 * Turns a click on a SpinnerSelectView4C into a call of the host handler named by methodName,
 * sending the clicked View as a View-typed parameter via ViewUtils.fireEvent. A UIException is
 * caught without further action.
 */
package com.talrivex.ui.layout.widget;

import android.view.View;

import com.talrivex.ui.entity.MethodSequence;
import com.talrivex.ui.exception.UIException;
import com.talrivex.ui.util.ViewUtils;

class SpinnerInvokeClickListener implements View.OnClickListener {
	final SpinnerSelectView4C view;
	final String methodName;
	SpinnerInvokeClickListener(SpinnerSelectView4C view, String methodName) {
		this.view = view;
		this.methodName = methodName;
	}

	@Override
	public void onClick(View v) {
		// Read-only spinners swallow the click, so the host handler runs only while the widget is
		// editable.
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
