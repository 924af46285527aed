package com.brivirix.party.http;

import android.content.Context;

import java.io.File;
import java.util.Map;

public class CachedHttpLoader {
    public static final int MODE_PLAIN = 0;
    public static final int MODE_ENCODED = 1;

    private Context context;
    private GetRequest getRequest;
    private PostRequest postRequest;

    public CachedHttpLoader(Context context) {
        this.context = context;
        getRequest = new GetRequest(this.context);
        postRequest = new PostRequest(this.context);
    }

    /**
     * @param key           :cache key
     * @param mode          :mode
     * @param refreshCache  :if true, save result to cache
     * @param fetchFromCach :if true, fetch from local
     * @return :null or string
     */
    public String get(String key, int mode, boolean refreshCache,
                      boolean fetchFromCach) {

        return getWithoutParams(key, mode, refreshCache, fetchFromCach, null);
    }

    public String getWithoutParams(String key, int mode,
                                   boolean saveToCach, boolean fetchFromCach, String[] ignoreParams) {
        byte[] data = getRequest.get(key, saveToCach, fetchFromCach,
                ignoreParams);

        return BoncDataFactory.decodeString(data, mode);
    }

    public String getWithCacheTtl(String key, int mode, boolean refreshCache,
                                  boolean fetchFromCach, String[] ignoreParams, long cacheTtl) {
        byte[] data = getRequest.getWithCacheTtl(key, refreshCache, fetchFromCach,
                ignoreParams, cacheTtl);
        return BoncDataFactory.decodeString(data, mode);
    }

    /**
     * Not implemented.
     *
     * @return :always null
     */
    public String postFile(String key, Map<String, File> files, int mode) {
        return null;
    }

    /**
     * @param key          :cache key and interface name
     * @param params       :name-value param pair
     * @param mode         :decode mode
     * @param refreshCache :if true, save result to cache
     * @param fetchFromCah :if true, fetch from local
     * @return :null or the final result
     */
    public String post(String key, Map<String, String> params, int mode,
                       boolean refreshCache, boolean fetchFromCah) {
        byte[] data = postRequest.post(key, params, refreshCache, // cache post result
                fetchFromCah, // load from cache
                null);
        return BoncDataFactory.decodeString(data, mode);
    }

    public String postWithoutParams(String key, Map<String, String> params, int mode,
                                    boolean refreshCache, boolean fetchFromCah, String[] ignoreParams) {
        byte[] data = postRequest.post(key, params, refreshCache, // cache post result
                fetchFromCah, // load from cache
                ignoreParams);
        return BoncDataFactory.decodeString(data, mode);
    }

    public String postWithCacheTtl(String key, Map<String, String> params, int mode,
                                   boolean refreshCache, boolean fetchFromCah, String[] ignoreParams, long cacheTtl) {
        byte[] data = postRequest.postWithCacheTtl(key, params, refreshCache, // cache post result
                fetchFromCah, // load from cache
                ignoreParams, cacheTtl);
        return BoncDataFactory.decodeString(data, mode);
    }


}
