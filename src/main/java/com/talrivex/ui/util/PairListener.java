package com.talrivex.ui.util;

/**
 * 打印配对监听接口
 * 
 */
public interface PairListener {
	/**
	 * 监听当前蓝牙配对状态
	 * 
	 * @param paired
	 *            true 蓝牙已配对 false 蓝牙未配对
	 */
	public void pairListener(boolean paired);
}
