package com.talrivex.res.grid.view;

import com.talrivex.ui.BaseView;

import java.util.HashMap;

/**
 * 更新接口
 * 
 */
public interface DataRefreshView extends BaseView {

	// 通过传递数据刷新内容
	void refresh(HashMap<String, Object> params);
}
