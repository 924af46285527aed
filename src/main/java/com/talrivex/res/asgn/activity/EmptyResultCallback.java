/*
 * Response callback for requests whose reply needs no handling: onComplete ignores the response
 * text.
 */
package com.talrivex.res.asgn.activity;

import com.talrivex.framework.listener.ResponseCallback;

class EmptyResultCallback implements ResponseCallback {
    final WoList4HBFragment fragment;

    EmptyResultCallback(WoList4HBFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete(String response) {
    }
}
