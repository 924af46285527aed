package com.talrivex.res.asgn.view;

import com.talrivex.ui.BaseView;
import com.talrivex.ui.layout.widget.ListView4C.FooterBarState;

import java.util.ArrayList;

/**
 * showReSellDialog takes its state as a String, unlike setFooterBarState.
 */
public interface ResellView extends BaseView {
	/**
	 * 设置操作区按键状态
	 * 
	 * @param state
	 *            状态
	 */
	void setFooterBarState(FooterBarState state);

	/**
	 * 显示/隐藏已回收界面逻辑
	 * 
	 * @param state
	 *            状态
	 */
	void showReSellDialog(String state);

	/**
	 * 显示退单原因
	 * 
	 * @param reasons
	 *            退单原因列表
	 */
	void showRetSaleReason(ArrayList<String> reasons);
}
