/*
 * Receives a request's reply string and discards it, so the reply has no effect on the
 * WellFragment.
 */
package com.talrivex.res.check.activity;

import com.talrivex.framework.listener.ResponseCallback;

class ProcessedOrderQueryCallback implements ResponseCallback {
    final WellFragment fragment;

    ProcessedOrderQueryCallback(WellFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete(String status) {
        //不须处理返回结果
    }
}
