/*
 * Caches the name TextView of a device row, so the adapter can reuse it from the view tag.
 */
package com.talrivex.ui.activity;

import android.widget.TextView;

class DeviceQueryViewHolder {
    public TextView nameView;	 
 }
