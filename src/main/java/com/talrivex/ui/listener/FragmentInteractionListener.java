package com.talrivex.ui.listener;

/**
 * Fragment交互侦听器
 */
public interface FragmentInteractionListener<T> {
	/**
	 * Fragment交互回调函数
	 * @param data 交互时传递过来的数据
	 */
	void onFragmentInteraction(T data);
}
