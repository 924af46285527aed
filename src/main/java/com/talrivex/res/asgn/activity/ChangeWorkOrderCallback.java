/*
 * Handles the server reply to a work-order change: resultValue is shown as a toast in every case,
 * and only when resultCode is "0" does the activity return RESULT_OK with an isChangeWoSuccess
 * flag and close.
 */
package com.talrivex.res.asgn.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;

class ChangeWorkOrderCallback implements ResponseCallback
{

    final ChangeWorkOrderActivity activity;

    ChangeWorkOrderCallback(ChangeWorkOrderActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onComplete(String response)
    {
        JSONObject jo = JSONObject.parseObject(response);
        String resultValue = jo.getString("resultValue");
        // The constant-first, case-insensitive check means a missing resultCode falls to the else
        // branch.
        if ("0".equalsIgnoreCase(jo.getString("resultCode")))
        {
            Toast.makeText(activity, resultValue, Toast.LENGTH_SHORT).show();
            Bundle bundle = new Bundle();
            bundle.putBoolean("isChangeWoSuccess", true);
            Intent intent = new Intent();
            intent.putExtras(bundle);
            // The result is set before finish so the caller gets the intent along with RESULT_OK.
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();

        } else
        {
            Toast.makeText(activity, resultValue, Toast.LENGTH_SHORT).show();
        }
    }

}
