/*
 * Handles the server reply to a photo delete request. The reply is parsed as JSON and its nodes
 * array is scanned for a ResultKey node. A value of "0" means success: the matching entries are
 * removed from the fragment's list and memory cache, and the grid adapter is refreshed. Any other
 * value, or an empty node list, shows a warning toast.
 */
package com.talrivex.res.businesshall.fragment;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.view.AlertDialog;

class DeleteResponseHandler implements ResponseCallback {
    final PhotoInfoFragment fragment;
    final String            fileName;

    DeleteResponseHandler(PhotoInfoFragment photoinfofragment,
            String s) {
        fragment = photoinfofragment;
        fileName = s;
    }

    @Override
    public void onComplete(String response) {
        JSONObject json = JSONObject.parseObject(response);
        JSONArray nodes = json.getJSONArray("nodes");
        // A missing or empty nodes array counts as failure.
        if (nodes == null || nodes.size() < 1)
            AlertDialog.makeToast(fragment.getActivity(),
                    com.talrivex.ui.view.AlertDialog.MsgType.WARN,
                    "\u5220\u9664\u5931\u8D25\uFF0C\u8BF7\u91CD\u65B0\u5C1D\u8BD5!")
                    .show();
        else
            for (int i = 0; i < nodes.size(); i++) {
                JSONObject node = nodes.getJSONObject(i);
                if ("ResultKey".equals(node.get("nodeName"))) {
                    String resultKey = node.getString("value");
                    // Only the exact string "0" counts as success; any other key, including an
                    // empty one, gets the warning.
                    if ("0".equals(resultKey)) {
                        AlertDialog
                                .makeToast(
                                        fragment.getActivity(),
                                        com.talrivex.ui.view.AlertDialog.MsgType.INFO,
                                        "\u5220\u9664\u6210\u529F\uFF01")
                                .show();
                        for (int j = 0; j < fragment.mLstData.size(); j++) {
                            // File names are compared ignoring case, so "/a/B.jpg" and "/a/b.jpg"
                            // match the same entry.
                            if (!fragment.mLstData.get(j)
                                    .getString("fileName")
                                    .equalsIgnoreCase(fileName))
                                continue;
                            try {
                                fragment.mLstData.remove(j);
                                // Steps back after a removal so the element that slid into slot j
                                // is checked too. With entries [x, y, z] and y removed at j = 1, j
                                // becomes 0, and the next pass looks at z at index 1.
                                j--;
                                fragment.removeBitmapToMemoryCache(fileName);
                                // Resetting the count makes every cell rebind from position 0.
                                fragment.mAdapter.consecutiveCount = 0;
                                fragment.mAdapter.notifyDataSetChanged();
                                fragment.mAdapter
                                        .notifyDataSetInvalidated();
                            } catch (Exception exception) {
                                exception.printStackTrace();
                            }
                        }

                        // When the last pressed position is 0, setting the adapter again makes the
                        // grid rebuild its views.
                        if (fragment.mClickPosition == 0)
                            fragment.gv
                                    .setAdapter(fragment.mAdapter);
                    } else {
                        AlertDialog
                                .makeToast(
                                        fragment.getActivity(),
                                        com.talrivex.ui.view.AlertDialog.MsgType.WARN,
                                        "\u5220\u9664\u5931\u8D25\uFF0C\u8BF7\u91CD\u65B0\u5C1D\u8BD5\uFF01")
                                .show();
                    }
                }
            }

    }
}
