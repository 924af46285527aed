/*
 * Caches the seven text views and the check box of a TailFiberAdapter row so getView can refill a
 * recycled row.
 */
package com.talrivex.res.check.adapter;

import android.widget.CheckBox;
import android.widget.TextView;

class TailFiberViewHolder {
	TextView businessView;
	TextView thisPortView;
	TextView anotherPortView;
	TextView thisBelongView;
	TextView thisBelongDeviceView;
	TextView anotherBelongView;
	TextView anotherBelongDeviceView;
	public CheckBox checkBox;
}
