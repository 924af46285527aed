/*
 * Reads RESP_CODE and RESP_DESC from the reply's "result" object, with the same branches as
 * ObdWoReplyResultListener. A non-"0000" code toasts RESP_DESC; "0000" toasts success, sets
 * RESULT_OK and finishes; a missing code toasts the object's "value" field.
 */
package com.talrivex.res.asgn.activity;

import android.app.Activity;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;

class ObdWoReplyResultSecondListener implements ResponseCallback {

    final ObdAsgnFragmentActivity activity;

    ObdWoReplyResultSecondListener(final ObdAsgnFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(String result) {
        JSONObject jsonObject = JSONObject.parseObject(result);
        JSONObject r = jsonObject.getJSONObject("result");
        String respCode = r.getString("RESP_CODE");
        String respDesc = r.getString("RESP_DESC");
        // A null code selects the value-field branch, so an empty-string code still goes to the
        // RESP_DESC toast.
        if (respCode != null) {
            if (!"0000".equalsIgnoreCase(respCode)) {
                Toast.makeText(this.activity, respDesc, Toast.LENGTH_SHORT).show();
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
