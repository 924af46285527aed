/*
 * Caches a device row's name TextView, kept as the row view's tag.
 */
package com.talrivex.ui.activity;

import android.widget.TextView;

class DeviceItemHolder {
	TextView text;
}
