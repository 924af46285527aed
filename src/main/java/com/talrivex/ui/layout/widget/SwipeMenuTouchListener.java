/*
 * Forwards each touch on a SwipeMenuListView4C to the handler named by methodName on the list's
 * data object, passing the View and the MotionEvent. A UIException is caught and handling stops.
 */
package com.talrivex.ui.layout.widget;

import android.view.MotionEvent;
import android.view.View;

import com.talrivex.ui.entity.MethodSequence;
import com.talrivex.ui.exception.UIException;
import com.talrivex.ui.util.ViewUtils;

class SwipeMenuTouchListener implements View.OnTouchListener {
	final SwipeMenuListView4C view;
	final String methodName;
	SwipeMenuTouchListener(SwipeMenuListView4C view, String methodName) {
		this.view = view;
		this.methodName = methodName;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		MethodSequence ms = new MethodSequence(methodName);
		ms.setParam(View.class, v);
		ms.setParam(MotionEvent.class, event);
		try {
			ViewUtils.fireEvent(view.data, ms);
		} catch (UIException e) {
		}
		// Returning false leaves the event unconsumed, so the view's own touch handling still
		// receives it.
		return false;
	}

}
