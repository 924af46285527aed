/*
 * Extends BaseView with access to a ListView4C plus a refreshfinish call for the screen.
 */
package com.talrivex.res.check.view;

import com.talrivex.ui.BaseView;
import com.talrivex.ui.layout.widget.ListView4C;

public interface RefreshListView extends BaseView{
	
	public ListView4C getListView();
	
	public void refreshfinish();
	
}
