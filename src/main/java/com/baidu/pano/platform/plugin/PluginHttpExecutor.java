/*
 * Gives plugin code thumbnail bytes for a URL by delegating to the context's ThumbnailCache
 * instance.
 */
package com.baidu.pano.platform.plugin;

import android.content.Context;

import com.baidu.pano.platform.http.ThumbnailCache;

/**
 * 类摘要：插件网络请求执行器
 */
public class PluginHttpExecutor {

    public static byte[] getThumbnail(Context context, String url) {
        return ThumbnailCache.getInstance(context).get(url);
    }

}
