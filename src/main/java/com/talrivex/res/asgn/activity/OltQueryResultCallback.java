/*
 * Handles a check response: a resultCode other than 0 is shown as a short toast, and 0 moves on to
 * the fragment's query for OLT and connector by OBD.
 */
package com.talrivex.res.asgn.activity;

import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;

class OltQueryResultCallback implements ResponseCallback {

    OltQueryResultCallback(ResConfirm4HBFragment fragment) {
        this.fragment = fragment;
    }

    final ResConfirm4HBFragment fragment;

    @Override
    public void onComplete(String result) {
        // The response must parse to an object; if it has no result object, the callback ends
        // silently.
        JSONObject dataObj = JSONObject.parseObject(result).getJSONObject("result");
        if (null != dataObj) {
            String resultCode = dataObj.getString("resultCode"), resultMsg = dataObj.getString("resultMsg");
            // The comparison ignores case, and a null resultCode also takes the toast branch.
            if (!"0".equalsIgnoreCase(resultCode)) {
                int duration = Toast.LENGTH_SHORT;
                Toast toast = Toast.makeText(fragment.mActivity.getApplicationContext(), resultMsg, duration);
                toast.show();

            } else {
                fragment.queryOltAndConnByObd();
            }
        }
    }
}
