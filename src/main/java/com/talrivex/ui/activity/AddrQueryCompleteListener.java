/*
 * Response callback that passes the raw result string of an address query unchanged to the host's
 * readAddrQueryResult, which does all of the parsing and list updating.
 */
package com.talrivex.ui.activity;

import com.talrivex.framework.listener.ResponseCallback;

/**
 * 地址查询结果回调函数
 *
 */
class AddrQueryCompleteListener implements ResponseCallback {

    /**
     * 宿主Activity
     */
    private final AddrQueryDBActivity activity;

    /**
     * 构造新实例。
     *
     * @param activity
     *            查询详细地址Activity
     */
    AddrQueryCompleteListener(AddrQueryDBActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(String result) {
        this.activity.readAddrQueryResult(result);
    }
}
