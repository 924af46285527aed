/*
 * View holder kept in a row's tag so CampaignListAdapter finds the name TextView only once per row
 * view.
 */
package com.talrivex.ui.activity;

import android.widget.TextView;

class CampaignViewHolder {
	public TextView nameText;
}
