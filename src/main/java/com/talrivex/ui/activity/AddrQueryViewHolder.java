/*
 * View holder kept in a row's tag so the adapters can skip repeated findViewById lookups for the
 * address text.
 */
package com.talrivex.ui.activity;

import android.widget.TextView;

class AddrQueryViewHolder {
	public TextView addrName;
}
