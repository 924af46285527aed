/*
 * Handles the keyed reply to DeviceImageEditor.replaceImage: a ResultKey of "0" under
 * ImageDeleteResponse means the old image is deleted, and the new file is then uploaded through
 * submit; a null reply or any other value warns and clears busy.
 */
package com.talrivex.ui.presenter.impl;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.view.AlertDialog;

class ImageDeleteRetryCallback implements ResponseCallback {
    final DeviceImageEditor owner;

    ImageDeleteRetryCallback(DeviceImageEditor owner) {
        this.owner = owner;
    }

    @Override
    public void onComplete(String response) {

        JSONObject obj = JSONObject.parseObject(response);

        if (obj == null) {
            owner.busy = false;
            AlertDialog.makeToast(owner.activity, AlertDialog.MsgType.WARN, "删除失败，请重新尝试!").show();
        } else {
            JSONObject jsonObject = obj.getJSONObject( "ImageDeleteResponse");
            String result = jsonObject.getString("ResultKey");
            if("0".equals(result)) {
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
