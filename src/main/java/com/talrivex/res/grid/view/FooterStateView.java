/*
 * Declares the same single footer-state method as FooterBarView, taking a ListView4C state.
 */
package com.talrivex.res.grid.view;

import com.talrivex.ui.BaseView;
import com.talrivex.ui.layout.widget.ListView4C.FooterBarState;

public interface FooterStateView extends BaseView{
	void setFooterBarState(FooterBarState state);
}
