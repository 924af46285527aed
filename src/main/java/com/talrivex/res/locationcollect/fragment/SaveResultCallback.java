/*
 * Shows the outcome of a location save from the reply's resultInfo. Unlike the position query,
 * success here is key 0, not 2, and any other key shows nothing.
 */
package com.talrivex.res.locationcollect.fragment;

import android.widget.Toast;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.AlertDialog.MsgType;

/**
 * 位置信息保存回调
 *
 */
class SaveResultCallback implements ResponseCallback {

    final LocationCollectFragment fragment;

    SaveResultCallback(LocationCollectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete(String result) {
        JSONObject object = JSONObject.parseObject(result);
        JSONObject resultInfo = object.getJSONObject("resultInfo");
        //0：成功 ;1：失败
        String resultKey = "";
        // Empty defaults let a reply without these keys fall through both branches.
        String resultValue = "";
        if (resultInfo.containsKey("resultKey")) {
            resultKey = resultInfo.getString("resultKey");
        }
        if (resultInfo.containsKey("resultValue")) {
            resultValue = resultInfo.getString("resultValue");
        }
        if ("1".equalsIgnoreCase(resultKey)) {
            Toast alertDialog = AlertDialog.makeToast(fragment.getActivity(), MsgType.ERROR, resultValue);
            alertDialog.show();
        } else if ("0".equalsIgnoreCase(resultKey)) {
            Toast alertDialog = AlertDialog.makeToast(fragment.getActivity(), MsgType.INFO, resultValue);
            alertDialog.show();
            // After a successful save, puts resId into the hosting activity's launch intent, where
            // other code holding that intent can read it.
            fragment.getActivity().getIntent().putExtra("resId", fragment.resId);
        }
    }

}
