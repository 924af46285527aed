/*
 * Extends BaseView for a print list screen: it exposes its ListView4C, toggles print button focus
 * and sets its foot bar.
 */
package com.talrivex.res.check.view;

import com.talrivex.ui.BaseView;
import com.talrivex.ui.layout.widget.ListView4C;

public interface PrintListView extends BaseView {

	public ListView4C getListView();

	/**
	 * 控制打印按钮是否可获得焦点
	 */
	public void setPrintBtnFocusable(boolean state);

	public void setFootBar(int selectAll, String switchValue);

}
