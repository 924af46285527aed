/*
 * Holds one device row's child views so a recycled row skips repeated view lookups.
 */
package com.talrivex.ui.activity;

import android.widget.LinearLayout;
import android.widget.TextView;

class DeviceItemViewHolder
{
	TextView titleView;
	LinearLayout addrLayout;
	TextView addrNameView;
	TextView distanceView;
}
