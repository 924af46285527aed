/*
 * View contract that sets a list's footer bar state and the visibility of a separate bottom view.
 */
package com.talrivex.res.grid.view;

import com.talrivex.ui.BaseView;
import com.talrivex.ui.layout.widget.ListView4C.FooterBarState;

public interface ListFooterView extends BaseView{
	
	void setFooterBarState(FooterBarState footerBarState);
	void setBottomViewVisibility(int visibility);
}
