/*
 * Hands the upload reply for a DeviceImageEditor to its handleUploadResponse, which parses it and
 * then clears busy or finishes the activity.
 */
package com.talrivex.ui.presenter.impl;

import com.talrivex.framework.listener.ResponseCallback;

class DeviceImageUploadCallback implements ResponseCallback {
    final DeviceImageEditor owner;

    DeviceImageUploadCallback(DeviceImageEditor owner) {
        this.owner = owner;
    }

    @Override
    public void onComplete(String response) {
        owner.handleUploadResponse(response);
    }
}
