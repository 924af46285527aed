/*
 * Sends a click on a QrSpinnerSelectView4C to ViewUtils.fireEvent, with view.host as the target,
 * as a MethodSequence for methodName holding the clicked View. A UIException raised there is
 * caught, and handling stops.
 */
package com.talrivex.ui.layout.widget;

import android.view.View;

import com.talrivex.ui.entity.MethodSequence;
import com.talrivex.ui.exception.UIException;
import com.talrivex.ui.util.ViewUtils;

class FetchWoCallback implements View.OnClickListener {
	final QrSpinnerSelectView4C view;
	final String methodName;
	FetchWoCallback(QrSpinnerSelectView4C view, String methodName) {
		this.view = view;
		this.methodName = methodName;
	}

	@Override
	public void onClick(View v) {
		// Only an editable widget passes the click on.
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
