/*
 * Callback for a GPS click, given the clicked row's list position.
 */
package com.talrivex.res.asgn.adapter;

/**
 * 功能描述：GPS按钮的接口处理器
 */
public interface OnGpsClickListener {

	void onGpsClick(int position);

}
