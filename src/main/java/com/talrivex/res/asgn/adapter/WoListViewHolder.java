/*
 * Caches a work-order row's widgets, found once when the row is inflated and kept in its tag, so
 * WoListAdapter can reset and rebind them on recycle without further lookups.
 */
package com.talrivex.res.asgn.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class WoListViewHolder {
	TextView accNbr;

	TextView customName;

	TextView contactInfo;

	TextView situated;

	TextView woType;
	TextView pronName;
	TextView lockState;

	RelativeLayout mainContent;

	ImageView icon;

	Button allocationButton;

	Button refusedButton;

	Button backBusinessButton;// 退单

	Button releaseButton; // 释放单

	Button resWaitButton;

	Button gpsButton; // GPS

	final WoListAdapter adapter;

	WoListViewHolder(WoListAdapter adapter) {
		this.adapter = adapter;
	}
}
