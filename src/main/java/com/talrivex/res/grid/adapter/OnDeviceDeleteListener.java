package com.talrivex.res.grid.adapter;

/**
 * Receives the position captured when the row was last bound.
 */
public interface OnDeviceDeleteListener {
	/**
	 * 删除按钮点击接口回调
	 * 
	 * @param position
	 *            当前删除按钮所在item的位置
	 */
	public void onDelete(int position);
}
