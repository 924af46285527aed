/*
 * Callback run when a title click leaves that title's option list collapsed.
 */
package com.talrivex.res.asgn.view;

/**
 * 描述：用于自定义标签点击与标签日期列表点击关联关系
 * 备注：点击自定标签列表中的某个标签时，用于通知隐藏标签日期列表
 */
public interface ActionBarHidingListener {
	void OnActionBarHidingListener();
}
