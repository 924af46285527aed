package com.talrivex.ui.activity;

import android.net.Uri;

/**
 * URI处理回调接口.
 */
public interface UriCallback {

    /**
     * URI处理回调函数.
     *
     * @param uri uri
     */
    void handleUri(Uri uri);
}
