package com.talrivex.res.maintain.view;

import android.view.View;

import com.talrivex.ui.BaseView;

/**
 * 当前业务Fragment接口
 */
public interface CurrentResView extends BaseView {
	/**
	 * 初始化业务信息
	 * @param layoutIndex 区域号
	 * @param title 标题
	 * @param isRefresh 用来标识是否为刷新信息的初始化
	 * @param index 用来定位IPTV窗口加载到哪一个窗口内
	 */
	View createInfoPanel(int layoutIndex, String title, boolean isRefresh, int index);

	/**
	 * 创建不需要刷新的信息面板
	 * @param layoutIndex
	 * @param title
	 */
	View createInfoPanel(int layoutIndex, String title);

	/**
	 * 清空当前视图
	 * @param isClearView 是否清空View
	 * @param isNeedSaveVisible 是否需要保存visible为VISIBLE的视图
	 */
	void clearView(boolean isClearView, boolean isNeedSaveVisible);
	/**
	 * 加载更多
	 * @param isMore 是否为加载较多，如果否，则显示拔线
	 */
	public void loadMore(boolean isMore);
	
	/**
	 * Inside the container pageId, the children up to and including splitId follow visible1 and
	 * the children after it follow visible2. If splitId is absent, every child follows visible1.
	 */
	public void cutVisibilityLayout(View rootView, boolean visible1,
			boolean visible2, int pageId,int splitId);
}
