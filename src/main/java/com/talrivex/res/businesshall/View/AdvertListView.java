/*
 * Lets a presenter reach the list widget of an advert list screen through the shared view type.
 */
package com.talrivex.res.businesshall.View;

import com.talrivex.ui.BaseView;
import com.talrivex.ui.layout.widget.ListView4C;

public interface AdvertListView extends BaseView{ 
	public ListView4C getListView();
}
