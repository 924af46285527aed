/*
 * Wraps another ListAdapter and takes its count, items, ids, views and stable-id flag from it. An
 * observer registered on the wrapped adapter forwards its data changes to this wrapper's own
 * observers.
 */
package com.talrivex.ui.view;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

/**
 * Wraps a ListAdapter and forwards the changes of its data set.
 */
class ListAdapterWrapper extends BaseAdapter {

	private final ListAdapter wrapped;
	/**
	 * When false, onChanged from the wrapped adapter is not forwarded, so observers of the wrapper
	 * are not told about changes. Invalidation is still forwarded either way.
	 */
	boolean notifyEnabled = true;
	private final DataSetObserver dataSetObserver = new WrapperDataSetObserver(
			this);

	public ListAdapterWrapper(ListAdapter wrapped) {
		this.wrapped = wrapped;
		// The observer is registered as soon as the wrapper is built, so changes in the wrapped
		// adapter reach the wrapper right away.
		wrapped.registerDataSetObserver(dataSetObserver);
	}

	@Override
	public int getCount() {
		return wrapped.getCount();
	}

	@Override
	public Object getItem(int position) {
		return wrapped.getItem(position);
	}

	@Override
	public long getItemId(int position) {
		return wrapped.getItemId(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return wrapped.getView(position, convertView, parent);
	}

	@Override
	public boolean hasStableIds() {
		return wrapped.hasStableIds();
	}
}
