/*
 * View contract extending BaseView for a screen that receives a BaseAdapter and a
 * ListView4C.FooterBarState to display.
 */
package com.talrivex.res.check.view;

import android.widget.BaseAdapter;

import com.talrivex.ui.BaseView;
import com.talrivex.ui.layout.widget.ListView4C.FooterBarState;

public interface AdapterFooterView extends  BaseView {

	public void setAdapter(BaseAdapter adapter);

	void setFooterBarState(FooterBarState footerBarState);

}
