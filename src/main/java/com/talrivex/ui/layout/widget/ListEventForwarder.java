/*
 * Relays a load-more request from a SwipeMenuListView4C to its data object. The method name comes
 * from the list's scrollMethodName, read again on each call, and the call passes the scrolling
 * view as AbsListView and the page number as int.
 */
package com.talrivex.ui.layout.widget;

import android.util.Log;
import android.widget.AbsListView;

import com.talrivex.ui.entity.MethodSequence;
import com.talrivex.ui.exception.UIException;
import com.talrivex.ui.util.ViewUtils;

class ListEventForwarder implements OnLoadMoreListener {
	final SwipeMenuListView4C listView;
	ListEventForwarder(SwipeMenuListView4C view) {
		this.listView = view;
	}
	
	@Override
	public void onLoadMore(int page, Object view) {
		MethodSequence ms = new MethodSequence(listView.scrollMethodName);
		ms.setParam(AbsListView.class, view);
		ms.setParam(int.class, page);
		try {
			ViewUtils.fireEvent(listView.data, ms);
		} catch (UIException e) {
			// A failed dispatch is logged at verbose level and then ignored.
			Log.v("UIException", e.toString());
		}
	}
}
