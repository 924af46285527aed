/*
 * Caches the four text views of one access-device list row, which AccessDeviceListAdapter fills.
 */
package com.talrivex.res.report.report.activity.adapter;

import android.widget.TextView;

public class AccessDeviceViewHolder {
	// 地市
	TextView geoidText;
	// olt数量
	TextView oltText;
	// onu数量
	TextView onuText;
	// obd数量
	TextView obdText;
}
