/*
 * Handles the server reply to a photo delete. The reply's nodes array is scanned for the node
 * named ResultKey, and a value of 0 counts as success. On success, matching entries leave the
 * fragment's list and the bitmap leaves the memory cache before the photo list is refreshed. A
 * missing or empty nodes array shows a failure toast, while a reply that has nodes but no
 * ResultKey node shows nothing.
 */
package com.talrivex.res.locationcollect.fragment;

import android.widget.Toast;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.AlertDialog.MsgType;

/**
 * Photo删除回调处理
 *
 */

class DeletePhotoCallback implements ResponseCallback {

    final LocationCollectPhotoFragment fragment;
    final String fileName;

    DeletePhotoCallback(LocationCollectPhotoFragment fragment, String fileName) {
        this.fragment = fragment;
        this.fileName = fileName;
    }

    @Override
    public void onComplete(String result) {
        JSONObject object = JSONObject.parseObject(result);
        //ResultKey，String，0成功

        JSONArray array = object.getJSONArray("nodes");
        if (array == null || array.size() < 1) {
            Toast alertDialog = AlertDialog.makeToast(fragment.getActivity(), MsgType.WARN,
                    "删除失败，请重新尝试!");
            alertDialog.show();
        } else {
            for (int i = 0; i < array.size(); i++) {
                JSONObject json = array.getJSONObject(i);
                if ("ResultKey".equals(json.get("nodeName"))) {
                    String resultKey = json.getString("value");
                    if ("0".equals(resultKey)) {
                        Toast alertDialog = AlertDialog.makeToast(fragment.getActivity(), MsgType.INFO,
                                "删除成功！");
                        alertDialog.show();
                        for (int j = 0; j < fragment.dateList.size(); j++) {
                            if (fragment.dateList.get(j).get("fileName").toString().equalsIgnoreCase(fileName)) {
                                try {
                                    fragment.dateList.remove(j);
                                    // Step back because the removal shifts the next entry into
                                    // index j; with [a.jpg, A.JPG, b.jpg] and a.jpg, both matches
                                    // are removed and b.jpg stays.
                                    j--;
                                    fragment.removeBitmapToMemoryCache(fileName);
                                    // Reset so that PhotoListAdapter binds position 0 again
                                    // instead of treating the next call as a repeat.
                                    fragment.mAdapter.repeatCount = 0;
                                    fragment.mAdapter.notifyDataSetChanged();
                                    fragment.mAdapter.notifyDataSetInvalidated();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        // When the long-pressed slot was position 0, the fragment's onStart is run
                        // again after the removal.
                        if (fragment.clickPosition == 0) {
                            fragment.onStart();
                        }
                    } else {
                        Toast alertDialog = AlertDialog.makeToast(fragment.getActivity(), MsgType.WARN,
                                "删除失败，请重新尝试！");
                        alertDialog.show();
                    }
                }
            }
        }
    }

}
