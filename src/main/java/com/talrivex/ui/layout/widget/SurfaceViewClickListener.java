/*
 * Turns a click on a SurfaceView4C into a call of the handler named by methodName, sent through
 * ViewUtils.fireEvent with view.activity as the target and the clicked View as the parameter. A
 * UIException is caught and handling stops.
 */
package com.talrivex.ui.layout.widget;

import android.view.View;

import com.talrivex.ui.entity.MethodSequence;
import com.talrivex.ui.exception.UIException;
import com.talrivex.ui.util.ViewUtils;

class SurfaceViewClickListener implements View.OnClickListener {
	final SurfaceView4C view;
	final String methodName;
	SurfaceViewClickListener(SurfaceView4C view, String methodName) {
		this.view = view;
		this.methodName = methodName;
	}

	@Override
	public void onClick(View v) {
		MethodSequence ms = new MethodSequence(methodName);
		ms.setParam(View.class, v);
		try {
			ViewUtils.fireEvent(view.activity, ms);
		} catch (UIException e) {
		}
	}

}
