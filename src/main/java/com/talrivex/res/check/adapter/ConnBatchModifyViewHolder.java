/*
 * Caches the name view and the check box of one ConnBatchModifyAdapter row.
 */
package com.talrivex.res.check.adapter;

import android.widget.CheckBox;
import android.widget.TextView;

class ConnBatchModifyViewHolder {
	public TextView nameView;
	public CheckBox checkBox;
}
