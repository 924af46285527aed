/*
 * Forwards change notifications from the wrapped adapter to a ListAdapterWrapper.
 */
package com.talrivex.ui.view;

import android.database.DataSetObserver;

class WrapperDataSetObserver extends DataSetObserver {

	final ListAdapterWrapper wrapper;

	WrapperDataSetObserver(ListAdapterWrapper wrapper) {
		this.wrapper = wrapper;
	}

	@Override
	public void onChanged() {
		// Changes are passed on only while notifyEnabled is true.
		if (wrapper.notifyEnabled) {
			wrapper.notifyDataSetChanged();
		}
	}

	@Override
	public void onInvalidated() {
		wrapper.notifyDataSetInvalidated();
	}
}
