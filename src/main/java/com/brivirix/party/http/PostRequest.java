/*
 * Performs a POST through HttpClient2 or reads an earlier result from DiskCache, returning raw
 * bytes or null. The cache key is the URL followed by "&name=value" for each parameter, in the
 * map's iteration order, with each ignoreParams entry then cut out; only the network call uses the
 * untouched url and params. post calls postWithCacheTtl with a fixed lifetime.
 */
package com.brivirix.party.http;

import android.content.Context;

import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

public class PostRequest {

    private static final String TAG = "BoncHttpPost";

    private HttpClient2 cacheStore;

    private Context context;

    public PostRequest(Context context) {

        this.context = context;

        cacheStore = new HttpClient2();
    }

    public void setCacheMode(int mode) {
        cacheStore.setTimeout(mode);
    }

    public byte[] post(String url, Map<String, String> params,
                       boolean save2Cach, boolean fetchFromCach, String[] ignoreParams) {

        // 7 days in milliseconds
        return postWithCacheTtl(url, params, save2Cach, fetchFromCach, ignoreParams, 604800000L);
    }

    public byte[] postWithCacheTtl(String url, Map<String, String> params,
                                   boolean save2Cach, boolean fetchFromCach, String[] ignoreParams, long cacheTtl) {

        byte[] byteStr = null;
        DiskCache dbHelper = new DiskCache(context);

        try {
            // Example: url "u" with params {a=1} gives the key "u&a=1"; a map that iterates in
            // another order gives a different key, so it misses earlier entries.
            StringBuffer temp = new StringBuffer("");

            temp.append(url);
            if (params != null) {
                Iterator<Entry<String, String>> it = params.entrySet().iterator();
                while (it.hasNext()) {
                    Entry<String, String> entry = it.next();
                    temp.append("&" + entry.getKey() + "=" + entry.getValue());
                }
            }

            if (ignoreParams != null && ignoreParams.length > 0) {
                for (int i = 0; i < ignoreParams.length; i++) {
                    String param = ignoreParams[i];
                    if (param != null && !param.equals("")) {
                        // Searches the whole key, URL included, and uses the first match only; a
                        // parameter that never appears throws IllegalArgumentException.
                        int beginIndex = temp.indexOf(param);
                        if (beginIndex == -1) {
                            throw new IllegalArgumentException(
                                    "can't find given param '" + param
                                            + "' in String[]");
                        } else {
                            int endIndex = temp.indexOf("&", beginIndex);
                            // For the last parameter the '&' before it goes too: "u&a=1&t=5" with
                            // "t" becomes "u&a=1"; earlier matches are cut up to, but not
                            // including, the next '&'.
                            if (endIndex == -1) {
                                beginIndex -= 1;
                                endIndex = temp.length();
                            }
                            temp.replace(beginIndex, endIndex, "");
                        }
                    }

                }
            }

            // Reading from cache skips the network entirely.
            if (fetchFromCach) {
                byteStr = dbHelper.read(temp.toString());
            } else {
                // 执行网络请求
                byteStr = cacheStore.request(url, params);
                // A null network result is never written, and nothing is written unless save2Cach
                // is set.
                if (save2Cach && byteStr != null) {
                    dbHelper.write(temp.toString(), byteStr, cacheTtl);
                }
            }

        } finally {
            // The cache is closed even if the request throws.
            dbHelper.close();
        }

        return byteStr;
    }
}
