/*
 * Passes the upload reply to the owner's handleUploadResponse, which may be a subclass override,
 * and does nothing else.
 */
package com.talrivex.ui.presenter.impl;

import com.talrivex.framework.listener.ResponseCallback;

class GenericUploadCallback implements ResponseCallback {
    final BaseImageEditor owner;

    GenericUploadCallback(BaseImageEditor owner) {
        this.owner = owner;
    }

    @Override
    public void onComplete(String response) {
        owner.handleUploadResponse(response);
    }
}
