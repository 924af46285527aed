/*
 * Handles the reset button. It sets the host's paging position back to 0, empties its collected
 * address rows and then asks the host to run the query again.
 */
package com.talrivex.ui.activity;

import android.view.View;

/**
 * 重置按钮监听器
 *
 */
class AddrQueryResetListener implements View.OnClickListener {

    /**
     * 宿主Activity
     */
    private final AddrQueryDBActivity activity;

    /**
     * 构造新实例。
     *
     * @param activity
     *            查询地址Activity
     */
    AddrQueryResetListener(AddrQueryDBActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // 清除地址详情列表中的数据
        this.activity.pageNo = 0;
        // Clearing comes before the request so that rows from the earlier query are gone before
        // new results arrive.
        this.activity.addrList.clear();
        // 请求地址详情数据
        this.activity.requestAddrQuery();
    }
}
