/*
 * Turns a click on a calendar widget into an event: a MethodSequence naming methodName, with the
 * clicked View as its View-typed parameter, goes to ViewUtils.fireEvent with view.attributes as
 * the target. A UIException ends handling with no further action.
 */
package com.talrivex.ui.layout.widget;

import android.view.View;

import com.talrivex.ui.entity.MethodSequence;
import com.talrivex.ui.exception.UIException;
import com.talrivex.ui.util.ViewUtils;

class CalendarViewClickListener implements View.OnClickListener {
	final CalendarView4C view;
	final String methodName;
	
	CalendarViewClickListener(CalendarView4C view, String methodName) {
		this.view = view;
		this.methodName = methodName;
	}

	@Override
	public void onClick(View v) {
		MethodSequence ms = new MethodSequence(methodName);
		ms.setParam(View.class, v);
		try {
			ViewUtils.fireEvent(view.attributes, ms);
		} catch (UIException e) {
		}
	}
}
