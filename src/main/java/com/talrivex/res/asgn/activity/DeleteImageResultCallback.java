/*
 * Handles the reply to a photo delete request. The JSON reply is scanned for nodes whose nodeName
 * is "ResultKey". A value of "0" shows a success toast, drops every dateList entry whose fileName
 * matches (ignoring case), evicts the bitmap from the fragment cache and refreshes the adapter.
 * Any other value, or a missing or empty nodes array, shows a failure toast.
 */
package com.talrivex.res.asgn.activity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.AlertDialog.MsgType;

import java.util.Map;

class DeleteImageResultCallback implements ResponseCallback {

    final PhotoInfoFragment fragment;
    final String fileName;

    DeleteImageResultCallback(PhotoInfoFragment fragment, String fileName) {
        super();
        this.fragment = fragment;
        this.fileName = fileName;
    }

    @Override
    public void onComplete(final String data) {
        JSONObject allNodes = JSONObject.parseObject(data);
        JSONArray nodes = allNodes.getJSONArray("nodes");
        // If nodes exist but none is named ResultKey, no toast is shown at all.
        if (nodes != null && nodes.size() >= 1) {
            JSONObject node = null;
            for (int i = 0; i < nodes.size(); i++) {
                node = nodes.getJSONObject(i);
                Object nodeName = node.get("nodeName");
                if ("ResultKey".equals(nodeName)) {
                    String result = node.getString("value");
                    if ("0".equals(result)) {
                        AlertDialog.makeToast(this.fragment.getActivity(),
                                MsgType.INFO,
                                "删除成功！").show();
                        for (int j = 0; j < fragment.dateList.size(); j++) {
                            if (((Map<String, Object>) fragment.dateList.get(j)).get("fileName")
                                    .toString()
                                    .equalsIgnoreCase(fileName)) {
                                try {
                                    fragment.dateList.remove(j);
                                    fragment.removeBitmapToMemoryCache(fileName);
                                    // Cleared so that the next getView for position 0 binds the
                                    // row again instead of returning the recycled view unchanged.
                                    fragment.mAdapter.repeatCount = 0;
                                    fragment.mAdapter.notifyDataSetChanged();
                                    fragment.mAdapter.notifyDataSetInvalidated();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        // The fragment's onStart is run again only when the last clicked row was
                        // the first one; clickPosition is set by the click and long-click
                        // listeners.
                        if (fragment.clickPosition == 0) {
                            fragment.onStart();
                        }

                    } else {
                        AlertDialog.makeToast(this.fragment.getActivity(),
                                MsgType.WARN,
                                "删除失败，请重新尝试！").show();
                    }
                }
            }
        } else {
            AlertDialog.makeToast(this.fragment.getActivity(),
                    MsgType.WARN,
                    "删除失败，请重新尝试!").show();
        }
    }
}
