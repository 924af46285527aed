/*
 * Extends BaseView with one setter that takes a ListView4C.FooterBarState for the list footer.
 */
package com.talrivex.res.check.view;

import com.talrivex.ui.BaseView;
import com.talrivex.ui.layout.widget.ListView4C.FooterBarState;

public interface FooterListView extends BaseView{

	void setFooterBarState(FooterBarState footerBarState);

}
