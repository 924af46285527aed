/*
 * Extends BaseView with a setter for the search text condition and an accessor for its
 * RmsListView.
 */
package com.talrivex.res.check.view;

import com.talrivex.ui.BaseView;
import com.talrivex.ui.view.RmsListView;

public interface SearchListView extends BaseView{
  
	public void setSearchEditText(String condition);

	public RmsListView getListView();
}
