package com.talrivex.res.grid.view;

/***
 * Item点击接口
 */
public interface ItemClickListener {
	/***
	 *             item下标,Item点击事件
	 */
	 void onItemClick(int position);
}
