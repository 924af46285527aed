/*
 * Downloads images by URL and keeps their bytes in one process-wide LRU cache. getInstance creates
 * the single instance lazily under the class lock and ignores its context. get answers from the
 * cache first, and on a miss fetches with a 15-second connect timeout and a 15-second read
 * timeout.
 */
package com.baidu.pano.platform.http;

import android.content.Context;
import android.util.LruCache;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 类摘要：缩略图下载及内存缓存（按 url 缓存图片字节，最多约 4MB）
 */
public class ThumbnailCache {
    private static ThumbnailCache instance;

    /**
     * sizeOf counts bytes, so the 4 MiB limit is a total of image bytes, and the least recently
     * used entries are evicted once it is passed.
     */
    private final LruCache<String, byte[]> cache = new LruCache<String, byte[]>(4 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, byte[] value) {
            return value.length;
        }
    };

    private ThumbnailCache() {
    }

    public static synchronized ThumbnailCache getInstance(Context context) {
        if (instance == null) {
            instance = new ThumbnailCache();
        }
        return instance;
    }

    /** The image bytes at url, downloaded once; null when the download fails. */
    public byte[] get(String url) {
        byte[] data = cache.get(url);
        if (data != null) {
            return data;
        }
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            // Non-200 replies and exceptions return null and cache nothing, so a later call for
            // the same url tries the download again.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) > 0) {
                out.write(buffer, 0, len);
            }
            in.close();
            data = out.toByteArray();
            // Nothing locks between the miss above and this put, so two threads missing the same
            // url both download it, and the later put replaces the earlier bytes.
            cache.put(url, data);
            return data;
        } catch (Exception e) {
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
