/*
 * Relays an item click in a SwipeMenuListView4C to the handler named by methodName on the list's
 * data object. It passes the adapter view, the row view, the position and the row id.
 */
package com.talrivex.ui.layout.widget;

import android.view.View;
import android.widget.AdapterView;

import com.talrivex.ui.entity.MethodSequence;
import com.talrivex.ui.exception.UIException;
import com.talrivex.ui.util.ViewUtils;

class SwipeMenuItemSelectListener implements AdapterView.OnItemClickListener {
	final SwipeMenuListView4C view;
	final String methodName;
	SwipeMenuItemSelectListener(SwipeMenuListView4C view, String methodName) {
		this.view = view;
		this.methodName = methodName;
	}
	
	@Override
	public void onItemClick(AdapterView<?> adapterView, View v, int index,
			long id) {
		MethodSequence ms = new MethodSequence(methodName);
		ms.setParam(AdapterView.class, adapterView);
		ms.setParam(View.class, v);
		// Position and row id are registered under the boxed Integer and Long classes, not under
		// int.class as ListEventForwarder does for its page number.
		ms.setParam(Integer.class, index);
		ms.setParam(Long.class, id);
		try {
			ViewUtils.fireEvent(view.data, ms);
		} catch (UIException e) {
		}
	}
}
