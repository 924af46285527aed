package com.talrivex.ui.adapter;

/**
 * 覆盖地址调用.
 */
public interface CoverAddrCallback {
    /**
     * 覆盖地址调用.
     * @param position 对应的行
     */
    void onCoverClick(final int position);
}
