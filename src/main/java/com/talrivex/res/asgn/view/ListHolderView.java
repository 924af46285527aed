package com.talrivex.res.asgn.view;

import com.talrivex.ui.BaseView;
import com.talrivex.ui.layout.widget.ListView4C;

/**
 * 只有列表组件的界面
 */
public interface ListHolderView extends BaseView {
	/**
	 * 获取列表组件
	 */
	ListView4C getListView();
}
