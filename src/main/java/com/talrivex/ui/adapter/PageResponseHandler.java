/*
 * Callback for a page-info request that stores the result in two SharedPreferences of its owning
 * PageDataSetObserver. For status "1" each entry of the "result" array is written under its
 * "code": its "date" goes into pageVersions and the whole entry, Base64-encoded, into pageinfos.
 * Any other status shows the response's "msg" in an error toast. In both cases the owner is then
 * unregistered from its adapter.
 */
package com.talrivex.ui.adapter;

import android.content.SharedPreferences;
import android.util.Base64;
import android.util.Log;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.ui.cache.MosApp;
import com.talrivex.ui.connect.ServiceCallback;
import com.talrivex.ui.view.AlertDialog;

class PageResponseHandler implements ServiceCallback {

    final PageDataSetObserver owner;

    PageResponseHandler(PageDataSetObserver pageDataSetObserver) {
        owner = pageDataSetObserver;
    }

    public void onResponse(String status, JSONObject response) {
        if (!"1".equals(status)) {
            AlertDialog.makeToast(MosApp.getInstance().getApplicationContext(),
                    AlertDialog.MsgType.ERROR, response.getString("msg")).show();
        }

        if ("1".equals(status)) {
            String pageInfos = response.toString();

            if (response != null && !"".equals(response.toString())) {
                try {
                    JSONArray responseList = response.getJSONArray("result");
                    int pageCount = responseList.size();

                    // An empty "result" array writes nothing and skips both commits.
                    if (pageCount > 0) {
                        // Both editors collect every entry before one commit each, so a response
                        // of three pages becomes two writes rather than six.
                        SharedPreferences.Editor editor = owner.pageVersions.edit();
                        SharedPreferences.Editor pageEditor = owner.pageinfos.edit();
                        for (int i = 0; i < pageCount; i++) {
                            JSONObject pageInfo = responseList.getJSONObject(i);
                            String pageId = pageInfo.getString("code");
                            String pageVersion = pageInfo.getString("date");
                            if (owner.pageVersions.contains(pageId)) {
                                editor.remove(pageId);
                            }
                            editor.putString(pageId, pageVersion);

                            if (owner.pageinfos.contains(pageId)) {
                                pageEditor.remove(pageId);
                            }
                            // getBytes uses the platform default charset, UTF-8 on Android, and
                            // NO_WRAP keeps the encoded string on a single line.
                            pageEditor.putString(pageId,
                                    new String(Base64.encode(pageInfo.toString().getBytes(), Base64.NO_WRAP)));
                        }

                        // commit writes synchronously on the calling thread.
                        pageEditor.commit();
                        editor.commit();
                    }
                } catch (Exception e) {
                    // Any failure while parsing or storing is logged and shown as a toast; values
                    // already put into the editors but not yet committed are dropped.
                    Log.e("PageResponseHandler", "Failed to store page infos", e);
                    AlertDialog.makeToast(MosApp.getInstance().getApplicationContext(),
                            AlertDialog.MsgType.ERROR, String.valueOf(e.getMessage())).show();
                }
            }

        }

        // Runs for success and failure alike, so the owner is removed from its adapter after every
        // response.
        this.owner.adapter.unregisterObserver(this.owner);

    }

}
