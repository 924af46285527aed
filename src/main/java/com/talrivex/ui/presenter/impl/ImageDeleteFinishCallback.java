/*
 * Handles the keyed reply to DeviceImageEditor.deleteImage, read as ImageDeleteResponse.ResultKey:
 * "0" finishes the activity with a cameraDelete result carrying fileName, and any other value
 * warns and clears busy so the delete can be retried.
 */
package com.talrivex.ui.presenter.impl;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.view.AlertDialog;

class ImageDeleteFinishCallback implements ResponseCallback {
    final DeviceImageEditor owner;

    ImageDeleteFinishCallback(DeviceImageEditor owner) {
        this.owner = owner;
    }

    @Override
    public void onComplete(String response) {

        JSONObject obj = JSONObject.parseObject(response);

        // A null parse result is a failure, and busy is cleared.
        if (obj == null) {
            owner.busy = false;
            AlertDialog.makeToast(owner.activity, AlertDialog.MsgType.WARN, "删除失败，请重新尝试!").show();
        } else {
        	JSONObject jsonObject = obj.getJSONObject( "ImageDeleteResponse");
            String result = jsonObject.getString("ResultKey");
            // On success busy is left set because the activity is finishing.
            if("0".equals(result)) {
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
