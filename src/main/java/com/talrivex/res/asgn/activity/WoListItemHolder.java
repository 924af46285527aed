/*
 * Caches the widgets of one fetch list row, so FetchNmListAdapter looks them up once per inflated
 * view and later finds them through the view tag.
 */
package com.talrivex.res.asgn.activity;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

class WoListItemHolder {
	public TextView accNbr;
	public TextView customName;
	public TextView contactInfo;
	public TextView stsDate;
	public TextView woType;
	public CheckBox checkBox;
	public ImageView actTypeImg;
	public TextView addr;
}
