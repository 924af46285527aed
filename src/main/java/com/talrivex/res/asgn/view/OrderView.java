package com.talrivex.res.asgn.view;

import com.talrivex.ui.BaseView;

import java.util.ArrayList;
import java.util.Map;

/**
 * 下单监听
 */
public interface OrderView extends BaseView {
	/**
	 * 初始化下单界面
	 */
	void initOrderView(ArrayList<Map<String, Object>> list);
}
