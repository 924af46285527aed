/*
 * Handles the node-list reply to BaseImageEditor.deleteImage: a ResultKey of "0" finishes the
 * activity with a cameraDelete result carrying fileName, while any other value, or a missing or
 * empty nodes array, warns and clears the editor's busy flag so the delete can be tried again.
 */
package com.talrivex.ui.presenter.impl;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.view.AlertDialog;

class GenericImageDeleteCallback implements ResponseCallback {
    final BaseImageEditor owner;

    GenericImageDeleteCallback(BaseImageEditor owner) {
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
                    // On success busy is left set because the activity is finishing; if the nodes
                    // hold no ResultKey at all, no branch runs and busy stays set until
                    // clearState.
                    if ("0".equals(obj.getString("value"))) {
                        //删除成功，关闭当前界面
                        AlertDialog.makeToast(owner.activity, AlertDialog.MsgType.INFO, "删除成功！").show();
                        Intent data = new Intent();
                        data.putExtra("fileName", owner.fileName);
                        data.putExtra("cameraAction", "cameraDelete");
                        owner.activity.setResult(Activity.RESULT_OK, data);
                        owner.activity.finish();
                    } else {
                        AlertDialog.makeToast(owner.activity, AlertDialog.MsgType.WARN, "删除失败，请重新尝试！").show();
                        owner.busy = false;
                    }
                }
            }
        }
    }
}
