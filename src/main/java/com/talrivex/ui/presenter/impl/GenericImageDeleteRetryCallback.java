/*
 * Handles the node-list reply to BaseImageEditor.replaceImage: a ResultKey of "0" means the old
 * image is gone, and the upload of the new one starts through the editor's submit; any other
 * value, or an empty reply, warns and clears busy.
 */
package com.talrivex.ui.presenter.impl;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.view.AlertDialog;

class GenericImageDeleteRetryCallback implements ResponseCallback {
    final BaseImageEditor owner;

    GenericImageDeleteRetryCallback(BaseImageEditor owner) {
        this.owner = owner;
    }

    @Override
    public void onComplete(String response) {

        JSONObject jsonObject = JSONObject.parseObject(response);
        JSONArray nodes = jsonObject.getJSONArray("nodes");

        if (nodes == null || nodes.size() < 1) {
            owner.busy = false;
            AlertDialog.makeToast(owner.activity, AlertDialog.MsgType.WARN, "删除失败，请重新尝试!").show();
        } else {

            for (int i = 0; i < nodes.size(); i++) {
                JSONObject obj = nodes.getJSONObject(i);

                if ("ResultKey".equals(obj.get("nodeName"))) {

                    if ("0".equals(obj.getString("value"))) {
                        //删除成功
                        owner.busy = false;
                        AlertDialog.makeToast(owner.activity, AlertDialog.MsgType.INFO, "删除成功！").show();
                        //再上传新图片
                        owner.submit();
                    } else {
                        AlertDialog.makeToast(owner.activity, AlertDialog.MsgType.WARN, "删除失败，请重新尝试！").show();
                        owner.busy = false;
                    }
                }
            }
        }
    }
}
