/*
 * Handles the server reply to a delete request for one image file. It reads the reply's nodes
 * array and looks for the node named ResultKey. A value of 0 counts as success: the file's rows
 * are removed from the fragment's photo list, its cached bitmap is dropped, and the grid is
 * refreshed. Any other value, or an empty or missing array, shows a warning toast.
 */
package com.talrivex.res.check.activity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.ui.view.AlertDialog;

class DeleteImageCallback extends java.lang.Object implements com.talrivex.framework.listener.ResponseCallback
{
    final com.talrivex.res.check.activity.CameraFragment fragment;
    final String fileName;
    
    DeleteImageCallback(com.talrivex.res.check.activity.CameraFragment fragment, String fileName) {
        super();
        this.fragment = fragment;
        this.fileName = fileName;
    }
    
    @Override
    public void onComplete(String response) {
        JSONArray jsonarray = JSONObject.parseObject(response).getJSONArray("nodes");
        boolean deleted;
        if( jsonarray == null || jsonarray.size() < 1)
            AlertDialog.makeToast(this.fragment.getActivity(), AlertDialog.MsgType.WARN, "删除失败，请重新尝试!").show();
        else if(jsonarray.size() >= 1) {
            // Every node is scanned; a reply that has nodes but none named ResultKey shows no
            // message at all.
            for(int i = 0; i < jsonarray.size(); i++) {
                JSONObject jsonobject = jsonarray.getJSONObject(i);
                if("ResultKey".equals(jsonobject.get("nodeName"))) {
                    // Only the exact string 0 means success; a value such as 1 or an empty value
                    // is treated as a failure.
                    deleted = "0".equals(jsonobject.getString("value"));
                    if(deleted) {
                        AlertDialog.makeToast(this.fragment.getActivity(), AlertDialog.MsgType.INFO, "删除成功！").show();
                        for(int j = 0; j < this.fragment.dateList.size(); j++) {
                            // File names are compared case-insensitively, so a list entry that
                            // differs only in case is removed as well.
                            if(((java.util.Map)this.fragment.dateList.get(j)).get("fileName").toString().equalsIgnoreCase(fileName)) {
                                try {
                                    this.fragment.dateList.remove(j);
                                    this.fragment.removeBitmapToMemoryCache(fileName);
                                    this.fragment.mAdapter.reuseCount = 0;
                                    this.fragment.mAdapter.notifyDataSetChanged();
                                    this.fragment.mAdapter.notifyDataSetInvalidated();
                                } catch (Exception e) {
                                	e.printStackTrace();
    								}
                            }
                        }
                        // When the deleted photo was the first grid item, the fragment's onStart
                        // runs again; clickPosition was set by the item click listeners.
                        if(fragment.clickPosition == 0) {
                            fragment.onStart();
                        }
                    } else {
                        android.widget.Toast alertdialog = AlertDialog.makeToast(this.fragment.getActivity(), AlertDialog.MsgType.WARN, "删除失败，请重新尝试！");
                        alertdialog.show();
                    }
                }
            }
        }
    }
    
    
}
