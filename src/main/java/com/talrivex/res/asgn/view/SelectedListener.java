/*
 * Callback run after the user toggles an option in the label list.
 */
package com.talrivex.res.asgn.view;

/**
 * 标签日期被选中事件
 */
public interface SelectedListener {
	void OnSelectedListener();
}
