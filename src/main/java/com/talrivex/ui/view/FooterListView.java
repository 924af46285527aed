package com.talrivex.ui.view;

import com.talrivex.ui.BaseView;
import com.talrivex.ui.layout.widget.ListView4C.FooterBarState;

import java.util.HashMap;

/**
 * A view with a footer bar whose state can be set.
 * 
 * 
 */
public interface FooterListView extends BaseView {

	/**
	 * refresh selected view
	 */
	void refreshSelectedView(HashMap<String, String> params);

	/**
	 * Set the state of the footer bar
	 * 
	 * @param state
	 */
	void setFooterBarState(FooterBarState state);
}
