package com.talrivex.ui.adapter;

/**
 * 子地址按钮单击事件回调.
 */
public interface SelectCallback {
    /**
     * 子地址按钮单击事件回调.
     * 
     * @param position 对应的行.
     */
    void onSelectClick(final int position);
}
