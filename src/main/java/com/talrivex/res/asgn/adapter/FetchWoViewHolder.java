/*
 * Holds the widgets of one fetch row, found once at inflation and stored as the row's tag, so a
 * recycled row is rebound without repeated findViewById calls.
 */
package com.talrivex.res.asgn.adapter;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

class FetchWoViewHolder {
	public TextView accNbr;

	public TextView customName;

	public TextView contactInfo;

	public TextView situated;

	public TextView woType;

	public CheckBox checkBox;

	public Button fetchButton;

	public Button detailButton;

	public ImageView icon;

	final FetchWoListAdapter adapter;

	FetchWoViewHolder(FetchWoListAdapter adapter) {
		this.adapter = adapter;
	}
}
