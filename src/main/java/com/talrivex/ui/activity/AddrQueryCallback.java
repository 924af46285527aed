/*
 * Hands the raw response text of an address query, unparsed, to the owning AddrQueryActivity's
 * parseAddrResponse once the request completes.
 */
package com.talrivex.ui.activity;

import com.talrivex.framework.listener.ResponseCallback;

class AddrQueryCallback implements ResponseCallback {
    final AddrQueryActivity activity;

    AddrQueryCallback(AddrQueryActivity instance) {
        this.activity = instance;
    }

    @Override
    public void onComplete(String response) {
        activity.parseAddrResponse(response);
    }
}
