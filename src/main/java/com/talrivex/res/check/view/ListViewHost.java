/*
 * Extends BaseView with an accessor returning the ListView4C widget the implementing screen shows.
 */
package com.talrivex.res.check.view;

import com.talrivex.ui.BaseView;
import com.talrivex.ui.layout.widget.ListView4C;

public interface ListViewHost extends BaseView{
	public ListView4C getListView();

}
