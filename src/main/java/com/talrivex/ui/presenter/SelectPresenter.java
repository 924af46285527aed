package com.talrivex.ui.presenter;

/**
 * Presenter for pick-from-list screens: item clicks, keyword search and selection.
 */
public interface SelectPresenter extends Presenter {

    /**
     * 列表点击事件处理接口
     * 
     * @param position 单元格在列表中的索引位置
     */
    void onItemClick(int position);

	/**
	 * 搜索
	 * 
	 * @param param
	 */
	void search(String param);

	/**
	 * 若是在地址查询界面，选中某个地址时将如此通知
	 * 
	 * @param index
	 */
	void selectItem(int index);
}
