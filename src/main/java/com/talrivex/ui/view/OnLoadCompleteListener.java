/*
 * Callback that receives a row count and an untyped data object when a list load completes.
 */
package com.talrivex.ui.view;

/**
 * 列表数据加载完成回调接口。
 *
 */
public interface OnLoadCompleteListener {
    public void complete(int rows, Object data);
}
