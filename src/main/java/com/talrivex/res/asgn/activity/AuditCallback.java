package com.talrivex.res.asgn.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;

/**
 * Reply to sendToWithAudit. The reply has the same resultCode/resultValue shape as
 * updateChangeOrder: on "0" the order has left this staff, so the page returns RESULT_OK with
 * isChangeWoSuccess=true and closes; otherwise only resultValue is shown.
 */
class AuditCallback implements ResponseCallback {

    final ChangeWorkOrderActivity activity;

    AuditCallback(ChangeWorkOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(String response) {
        JSONObject jo = JSONObject.parseObject(response);
        String resultValue = jo.getString("resultValue");
        Toast.makeText(activity, resultValue, Toast.LENGTH_SHORT).show();
        if ("0".equalsIgnoreCase(jo.getString("resultCode"))) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("isChangeWoSuccess", true);
            Intent intent = new Intent();
            intent.putExtras(bundle);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }
}
