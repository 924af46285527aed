/*
 * Extends BaseView with one accessor for the RmsListView shown by the implementing screen.
 */
package com.talrivex.res.check.view;

import com.talrivex.ui.BaseView;
import com.talrivex.ui.view.RmsListView;

public interface ListHostView extends BaseView {
	public RmsListView getListView();
}
