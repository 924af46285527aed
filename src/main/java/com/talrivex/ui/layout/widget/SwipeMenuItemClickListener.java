/*
 * Forwards a click to the handler named by methodName, using the SwipeMenuListView4C's data object
 * as the fireEvent target and the clicked View as a View-typed parameter. A UIException is caught
 * without further action.
 */
package com.talrivex.ui.layout.widget;

import android.view.View;

import com.talrivex.ui.entity.MethodSequence;
import com.talrivex.ui.exception.UIException;
import com.talrivex.ui.util.ViewUtils;

class SwipeMenuItemClickListener implements View.OnClickListener {
	final SwipeMenuListView4C view;
	final String methodName;
	SwipeMenuItemClickListener(SwipeMenuListView4C view, String methodName) {
		this.view = view;
		this.methodName = methodName;
	}
	
	@Override
	public void onClick(View v) {
		MethodSequence ms = new MethodSequence(methodName);
		ms.setParam(View.class, v);
		try {
			ViewUtils.fireEvent(view.data, ms);
		} catch (UIException e) {
		}
	}
}
