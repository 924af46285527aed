/*
 * Extends BaseView with an accessor that returns the screen's list as a plain Android ListView.
 */
package com.talrivex.res.check.view;

import android.widget.ListView;

import com.talrivex.ui.BaseView;

public interface ListView4CHost extends BaseView{
	public ListView getListView4C();
}
