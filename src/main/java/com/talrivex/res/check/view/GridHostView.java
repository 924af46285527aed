/*
 * Extends BaseView with an accessor for the GridView that the implementing screen hosts.
 */
package com.talrivex.res.check.view;

import android.widget.GridView;

import com.talrivex.ui.BaseView;

public interface GridHostView extends BaseView{
	public GridView getGridView();
}
