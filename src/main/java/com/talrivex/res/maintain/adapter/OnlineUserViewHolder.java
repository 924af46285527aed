/*
 * Holds the child views of one online-user row. The fields are public and stay null until the
 * creating adapter fills them.
 */
package com.talrivex.res.maintain.adapter;

import android.view.View;
import android.widget.TextView;

/**
 * Kept as the row view's tag. OnlineUserAdapter builds one per inflated row.
 */
class OnlineUserViewHolder {
	public TextView portName;
	public TextView portLabel;
	public TextView logicValue;
	public TextView logicalLabel;
	public TextView portNameTwo;
	public TextView ontStatus;
	/**
	 * These four, like the layout fields, are typed as plain View, so text can only be set on them
	 * after a cast.
	 */
	public View markTv;
	public View readyTv;
	public View notReadyTv;
	public View unMarkTv;
	public TextView seriesLabel;
	public TextView seriesValue;
	public TextView snValue;
	public TextView markValue;
	public View baseInfoLayout;
	public View logicalInfoLayout;
	public View snLayout;
	public View snValueLayout;
	public View macLayout;
	public TextView macValue;
	public View markLayout;
	public View servUserNameLayout;
	public TextView servUserName;
	public View servUserStsLayout;
	/**
	 * Fields are read and written directly; nothing here checks that a view was found before use.
	 */
	public TextView servUserSts;
}
