/*
 * View contract that lets a presenter set a ListView4C footer bar state.
 */
package com.talrivex.res.grid.view;

import com.talrivex.ui.BaseView;
import com.talrivex.ui.layout.widget.ListView4C.FooterBarState;

public interface FooterBarView extends BaseView{
	void setFooterBarState(FooterBarState footerBarState);
}
