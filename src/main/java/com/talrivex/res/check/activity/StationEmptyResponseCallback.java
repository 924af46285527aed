/*
 * Response callback whose onComplete ignores the reply string entirely; the stored StationFragment
 * is never read.
 */
package com.talrivex.res.check.activity;

import com.talrivex.framework.listener.ResponseCallback;

class StationEmptyResponseCallback implements ResponseCallback {
    final StationFragment fragment;

    StationEmptyResponseCallback(StationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete(String status) {
        //不须处理返回结果
    }
}
