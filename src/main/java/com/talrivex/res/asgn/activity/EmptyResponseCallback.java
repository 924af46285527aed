/*
 * Response callback that discards whatever result string the request returns, so the fragment does
 * nothing after the call completes.
 */
package com.talrivex.res.asgn.activity;

import com.talrivex.framework.listener.ResponseCallback;

class EmptyResponseCallback implements ResponseCallback {

    EmptyResponseCallback(ResConfirm4HBFragment fragment) {
        this.fragment = fragment;
    }

    final ResConfirm4HBFragment fragment;

    @Override
    public void onComplete(String result) {

    }
}
