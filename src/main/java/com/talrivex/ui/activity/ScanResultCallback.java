/*
 * Routes a scan lookup response to a detail screen chosen by the resource's resSpecId. onComplete
 * reads resultForJson for a code and message and stops with a toast unless the code is "0". It
 * stops again if resultData is empty or lacks resSpecId. Four fixed ids open one device info
 * screen with their own extras, while broadband, leased-line and access codes share a detail
 * screen. Two ids go to the optical action from ScanActionEnum. Every branch ends by finishing the
 * scan activity.
 */
package com.talrivex.ui.activity;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.pub.ServiceCodes;
import com.talrivex.ui.util.ScanActionEnum;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.AlertDialog;

class ScanResultCallback implements ResponseCallback {
    final ScanActivity activity;

    ScanResultCallback(ScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(String response) {
        // getString turns a numeric resultKey into text, so a JSON number 0 also matches "0"
        // below.
        JSONObject json = JSON.parseObject(response);
        JSONObject resultForJson = json.getJSONObject("resultForJson");
        String retCode = resultForJson.getString("resultKey");
        String retMsg = resultForJson.getString("resultValue");
        if (!"0".equalsIgnoreCase(retCode)) {
            AlertDialog.makeToast(activity,
                    AlertDialog.MsgType.INFO, retMsg).show();
            activity.finish();
            return;
        }
        JSONObject resultData = json.getJSONObject("resultData");
        if (resultData == null || resultData.size() < 1) {
            AlertDialog.makeToast(activity,
                    AlertDialog.MsgType.INFO, "查询信息为空！").show();
            activity.finish();
            return;
        }
        String resSpecId = resultData.getString("resSpecId");
        // resSpecId stays as returned so StringUtil.isEmpty can reject it before any branch; the
        // name and id go through StringUtil.valueOf before being shown or passed on.
        String resSpecName = StringUtil.valueOf(resultData.getString("resSpecName"));
        String resId = StringUtil.valueOf(resultData.getString("resId"));
        if (StringUtil.isEmpty(resSpecId)) {
            AlertDialog.makeToast(activity,
                    AlertDialog.MsgType.INFO, resSpecName + "暂不支持查看详情!").show();
            activity.finish();
            return;
        }

        Intent intent = null;
        // The first four ids open DeviceInfoFragmentActivity with a UI_CODE and one device type
        // copied into DEVICE_TYPE, type and deviceType; 401101 and 401102 also pass resId as id.
        if ("101002".equalsIgnoreCase(resSpecId)) {
            intent = new Intent("com.talrivex.res.check.activity.DeviceInfoFragmentActivity");
            intent.putExtra("device_id", resId);
            intent.putExtra("UI_CODE", "40005111");
            intent.putExtra("DEVICE_TYPE", "20051");
            intent.putExtra("type", "20051");
            intent.putExtra("deviceType", "20051");
            intent.putExtra("resSpecId", "101002");
            // This title is built from resultData directly, not from the StringUtil.valueOf copy
            // the other branches use.
            intent.putExtra("titleName", resultData.getString("resSpecName") + "信息");
            activity.startActivity(intent);
        } else if ("101003".equalsIgnoreCase(resSpecId)) {
            intent = new Intent("com.talrivex.res.check.activity.DeviceInfoFragmentActivity");
            intent.putExtra("UI_CODE", "40005228");
            intent.putExtra("DEVICE_TYPE", "91");
            intent.putExtra("device_id", resId);
            intent.putExtra("type", "91");
            intent.putExtra("deviceType", "91");
            intent.putExtra("titleName", resSpecName + "信息");
            intent.putExtra("resSpecId", "101003");
            activity.startActivity(intent);
        } else if ("401101".equalsIgnoreCase(resSpecId)) {
            intent = new Intent("com.talrivex.res.check.activity.DeviceInfoFragmentActivity");
            intent.putExtra("UI_CODE", "40005018");
            intent.putExtra("DEVICE_TYPE", "60001");
            intent.putExtra("device_id", resId);
            intent.putExtra("type", "60001");
            intent.putExtra("deviceType", "60001");
            intent.putExtra("id", resId);
            intent.putExtra("resSpecId", "401101");
            intent.putExtra("titleName", resSpecName + "信息");
            activity.startActivity(intent);
        } else if ("401102".equalsIgnoreCase(resSpecId)) {
            intent = new Intent("com.talrivex.res.check.activity.DeviceInfoFragmentActivity");
            intent.putExtra("UI_CODE", "40005006");
            intent.putExtra("DEVICE_TYPE", "60002");
            intent.putExtra("device_id", resId);
            intent.putExtra("type", "60002");
            intent.putExtra("deviceType", "60002");
            intent.putExtra("id", resId);
            intent.putExtra("resSpecId", "401102");
            intent.putExtra("titleName", resSpecName + "信息");
            activity.startActivity(intent);
        } else if (ServiceCodes.isBroadbandServiceCode(resSpecId)
                || ServiceCodes.isLeasedLineCode(resSpecId)
                || ServiceCodes.isAccessCode(resSpecId)) {
            intent = new Intent("com.talrivex.res.check.activity.DeviceDetailActivity");
            intent.putExtra("deviceId", resId);
            intent.putExtra("resSpecId", resSpecId);
            intent.putExtra("deviceSubTypeName", resSpecName);
            intent.putExtra("action", "show");
            activity.startActivity(intent);
        } else if ("402102".equalsIgnoreCase(resSpecId)) {
            // Both optical branches resolve the same action. 402102 sends the scanned resource
            // itself, while 502101 sends the a-side parent device and connector from resultData
            // instead of resId.
            intent = new Intent(ScanActionEnum.getAction(ScanActionEnum.OPTICAL_TO_PO.name()));
            intent.putExtra("className", "ScanActivity");
            intent.putExtra("deviceId", resId);
            intent.putExtra("resSpecId", resSpecId);
            activity.startActivity(intent);
        } else if ("502101".equalsIgnoreCase(resSpecId)) {
            intent = new Intent(ScanActionEnum.getAction(ScanActionEnum.OPTICAL_TO_PO.name()));
            intent.putExtra("deviceId", resultData.getString("aParentResId"));
            intent.putExtra("deviceResSpecId", resultData.getString("aParentResSpecId"));
            intent.putExtra("connectorId", resultData.getString("aResId"));
            intent.putExtra("connectorResSpecId", resultData.getString("aResSpecId"));
            activity.startActivity(intent);
        } else {
            // Any other id gets the same not-supported toast as an empty one and still falls
            // through to finish.
            AlertDialog.makeToast(activity,
                    AlertDialog.MsgType.INFO, resSpecName + "暂不支持查看详情!").show();
        }
        // Finishing right after startActivity takes the scan screen off the back stack, so back
        // from the detail screen skips it.
        activity.finish();
    }
}
