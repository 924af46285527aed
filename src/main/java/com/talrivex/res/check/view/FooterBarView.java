/*
 * Extends BaseView with one setter that receives a ListView4C.FooterBarState for the footer bar.
 */
package com.talrivex.res.check.view;

import com.talrivex.ui.BaseView;
import com.talrivex.ui.layout.widget.ListView4C.FooterBarState;

public interface FooterBarView extends BaseView{

	void setFooterBarState(FooterBarState footerBarState);

}
