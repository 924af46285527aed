/*
 * Performs a GET through HttpGetTools or reads an earlier result from DiskCache, returning raw
 * bytes or null. The cache key is the URL with each ignoreParams entry cut out, so URLs that
 * differ only in those parameters share one entry, while the request itself always uses the full
 * URL. get calls getWithCacheTtl with a fixed lifetime.
 */
package com.brivirix.party.http;

import android.content.Context;

import java.io.File;
import java.util.Map;

public class GetRequest {

    private HttpGetTools cacheStore;

    private Context context;

    public GetRequest(Context context) {

        this.context = context;

        cacheStore = new HttpGetTools();
    }

    public void setCacheMode(int mode) {
        cacheStore.setTimeout(mode);
    }

    public byte[] uploadFile(String url, Map<String, File> params) {
        return null;
    }


    public byte[] get(String url, boolean save2Cach, boolean fetchFromCach,
                      String[] ignoreParams) {

        // 7 days in milliseconds
        return getWithCacheTtl(url, save2Cach, fetchFromCach, ignoreParams, 604800000L);
    }

    public byte[] getWithCacheTtl(String url, boolean save2Cach, boolean fetchFromCach,
                                  String[] ignoreParams, long cacheTtl) {
        byte[] byteStr = null;

        StringBuilder keyString = new StringBuilder(url);
        // Each entry is removed from its first match up to, but not including, the next '&'; null
        // or empty entries are skipped.
        if (ignoreParams != null && ignoreParams.length > 0) {
            for (int i = 0; i < ignoreParams.length; i++) {
                String param = ignoreParams[i];
                if (param != null && !param.equals("")) {
                    int beginIndex = keyString.indexOf(param);
                    if (beginIndex == -1) {
                        // A parameter that does not occur in the URL is an error rather than being
                        // skipped.
                        throw new IllegalArgumentException(
                                "can't find given param '" + param
                                        + "' in String[]");
                    } else {
                        int endIndex = keyString.indexOf("&", beginIndex);
                        // When nothing follows the match, the preceding character is removed too:
                        // "u?a=1&t=5" with "t" becomes "u?a=1".
                        if (endIndex == -1) {
                            beginIndex -= 1;
                            endIndex = keyString.length();
                        }
                        keyString.replace(beginIndex, endIndex, "");
                    }
                }

            }
        }


        DiskCache dbHelper = new DiskCache(context);

        try {
            // With fetchFromCach set, no request is made and the result is only what DiskCache
            // returns for the key.
            if (fetchFromCach) {
                byteStr = dbHelper.read(keyString.toString());
            } else {
                byteStr = cacheStore.request(url, null);
                // Only network results are cached, and only non-null ones when saving was
                // requested.
                if (save2Cach && byteStr != null) {
                    dbHelper.write(keyString.toString(), byteStr, cacheTtl);
                }
            }
        } finally {
            // Runs even when the request or the cache access throws.
            dbHelper.close();
        }

        return byteStr;
    }

}
