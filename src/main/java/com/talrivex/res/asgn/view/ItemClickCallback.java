package com.talrivex.res.asgn.view;

/**
 * 回调接口
 */
public interface ItemClickCallback {
	/**
	 * 执行回调函数
	 * @param index 下标
	 */
	void accept(int index);
}
