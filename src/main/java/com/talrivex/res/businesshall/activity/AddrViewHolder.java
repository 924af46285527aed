/*
 * Caches a row's name TextView so recycled rows skip findViewById.
 */
package com.talrivex.res.businesshall.activity;

import android.widget.TextView;

class AddrViewHolder {

	public TextView nameView;
}
