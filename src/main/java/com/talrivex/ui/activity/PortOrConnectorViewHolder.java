/*
 * Caches a grid tile's image and label views so the adapters skip repeated findViewById calls.
 */
package com.talrivex.ui.activity;

import android.widget.ImageView;
import android.widget.TextView;

class PortOrConnectorViewHolder {
	ImageView image;
	TextView label;
}
