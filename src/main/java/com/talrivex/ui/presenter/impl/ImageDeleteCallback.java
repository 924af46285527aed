/*
 * Handles the server reply to the image delete started by ImageCameraPresenter.deleteResCover. It
 * parses the JSON and scans the "nodes" array for the entry named "ResultKey". Only the value "0"
 * removes the image at the stored position from the presenter's adapter and shows a success toast.
 * Any other value, or a missing or empty node list, shows a failure toast.
 */
package com.talrivex.ui.presenter.impl;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.view.AlertDialog;

class ImageDeleteCallback
        implements ResponseCallback {
    final ImageCameraPresenter presenter;
    /**
     * Grid index captured when the request was sent and used unchanged when the reply arrives.
     */
    final int position;

    ImageDeleteCallback(ImageCameraPresenter presenter, int position) {
        this.presenter = presenter;
        this.position = position;
    }

    @Override
    public void onComplete(String res) {
        JSONObject resNote = JSONObject.parseObject(res);
        JSONArray arr = resNote.getJSONArray("nodes");
        if ((arr == null) || (arr.size() < 1)) {
            AlertDialog.makeToast(presenter.activity, AlertDialog.MsgType.WARN, "删除失败，请重新尝试!").show();
        } else {
            for (int i = 0; i < arr.size(); i++) {
                JSONObject obj = arr.getJSONObject(i);
                if ("ResultKey".equals(obj.get("nodeName"))) {
                    if ("0".equals(obj.getString("value"))) {
                        AlertDialog.makeToast(presenter.activity, AlertDialog.MsgType.INFO, "删除成功！").show();
                        presenter.adapter.removeImage(position);
                    } else {
                        AlertDialog.makeToast(presenter.activity, AlertDialog.MsgType.WARN, "删除失败，请重新尝试！").show();
                    }
                }
            }
        }
    }
}
