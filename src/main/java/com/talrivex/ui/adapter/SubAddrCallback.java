package com.talrivex.ui.adapter;

/**
 * 选择按钮单击事件回调.
 */
public interface SubAddrCallback {
    /**
     * 选择按钮单击事件回调.
     * 
     * @param position 对应的行
     */
    void onSubAddrClick(final int position);
}
