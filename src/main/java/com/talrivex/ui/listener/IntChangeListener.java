/*
 * Callback interface that receives the new int value whenever it changes.
 */
package com.talrivex.ui.listener;

/**
 * 数字变化监听接口
 */
public interface IntChangeListener {
	public void onChanged(int newValue);
}
