/*
 * View contract used by MobileNetworkSelectPresenter: it gets the adapter on attach and a footer
 * state after each loaded page.
 */
package com.talrivex.res.grid.view;

import android.widget.BaseAdapter;

import com.talrivex.ui.BaseView;
import com.talrivex.ui.layout.widget.ListView4C.FooterBarState;

public interface ListAdapterView extends BaseView {
	
	void setAdapter(BaseAdapter adapter);
	void setFooterBarState(FooterBarState footerBarState);
}
