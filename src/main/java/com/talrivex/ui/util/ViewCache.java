package com.talrivex.ui.util;

import android.util.SparseArray;
import android.view.View;

/**
 * Caches views by integer id in a SparseArray. Reads cast to the type the caller asks for, so
 * asking for the wrong type fails with ClassCastException where the result is used. An id that is
 * not cached returns null.
 */
public class ViewCache {
	private final SparseArray<View> views = new SparseArray<View>();
	
	public int size() {
		return this.views.size();
	}

	@SuppressWarnings("unchecked")
	public <T extends View> T get(int id) {
		return(T)views.get(id);
	}

	public <T extends View> void put(int id, T view) {
		views.put(id, view);
	}
	
	@SuppressWarnings("unchecked")
	public <T extends View> T getViewAt(int index) {
		// SparseArray keeps keys in ascending order, so index 0 is the view with the smallest id;
		// valid indexes run from 0 to size() − 1.
		int viewId = views.keyAt(index);
		return (T)views.get(viewId);
	}
}
