/*
 * Response callback that ignores its result; the PoleFragment it stores is not read here.
 */
package com.talrivex.res.check.activity;

import com.talrivex.framework.listener.ResponseCallback;

class NoOpCompleteCallback implements ResponseCallback {
    final PoleFragment fragment;
    NoOpCompleteCallback(PoleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete(String str) {
    }
}
