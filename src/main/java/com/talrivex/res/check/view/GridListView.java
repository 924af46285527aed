/*
 * Extends BaseView with accessors for both a GridView and a ListView, plus a setter taking a grid
 * parameter string.
 */
package com.talrivex.res.check.view;

import android.widget.GridView;
import android.widget.ListView;

import com.talrivex.ui.BaseView;

public interface GridListView  extends BaseView{
	public GridView getGridView();

	public ListView getListView();

	public void setGridViewParm(String gridParm);
}
