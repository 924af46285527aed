/*
 * Holds a list row's title TextView and CheckBox references.
 */
package com.talrivex.res.check.holder;

import android.widget.CheckBox;
import android.widget.TextView;

public class ListItemHolder {

	public TextView titleView;
	public CheckBox checkBox;
}
