/*
 * Holds the four text views of one terminal use row.
 */
package com.talrivex.res.maintain.adapter;

import android.widget.TextView;

class TerminalUseViewHolder {
	public TextView checkSts;
	public TextView sts;
	public TextView name;
	public TextView barCode;
}
