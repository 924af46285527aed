/*
 * Caches the name, code and address views of one GisDataListAdapter row.
 */
package com.talrivex.res.gismap.adapter;

import android.widget.TextView;

class GisDataViewHolder {
	public TextView nameView;
	public TextView codeView;
	public TextView addressView;
	final GisDataListAdapter adapter;

	GisDataViewHolder(GisDataListAdapter adptr) {
		adapter = adptr;
	}

}
