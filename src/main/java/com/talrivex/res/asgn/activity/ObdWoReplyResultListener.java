/*
 * Handles a reply whose "result" object carries RESP_CODE and RESP_DESC. A non-"0000" code toasts
 * RESP_DESC, while "0000" toasts success, sets RESULT_OK and finishes. When RESP_CODE is absent,
 * the object's "value" field is toasted instead.
 */
package com.talrivex.res.asgn.activity;

import android.app.Activity;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;

class ObdWoReplyResultListener implements ResponseCallback {

    final ObdAsgnFragmentActivity activity;

    ObdWoReplyResultListener(final ObdAsgnFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(String result) {
        JSONObject jsonObject = JSONObject.parseObject(result);
        // The reply must contain a "result" object, because every field below is read from it.
        JSONObject r = jsonObject.getJSONObject("result");
        String respCode = r.getString("RESP_CODE");
        String respDesc = r.getString("RESP_DESC");
        // Only a missing code, not an empty or wrong one, selects the value-field branch.
        if (respCode != null) {
            if (!"0000".equalsIgnoreCase(respCode)) {
                Toast.makeText(this.activity, respDesc, Toast.LENGTH_SHORT)
                        .show();
            } else {
                Toast.makeText(this.activity, "回单成功", Toast.LENGTH_SHORT).show();
                this.activity.setResult(Activity.RESULT_OK);
                this.activity.finish();
            }
        } else {
            r.getString("key");
            String respValue = r.getString("value");
            Toast.makeText(this.activity, respValue, Toast.LENGTH_SHORT).show();
        }
    }
}
