/*
 * Handles the reply to a verification-code request: when resultCode is "0", it opens the
 * check-number login screen and passes the phone number that was submitted.
 */
package com.talrivex.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;

class SMSCheckNumberResponseListener implements ResponseCallback {

    final SMSCheckNumberActivity activity;

     SMSCheckNumberResponseListener(SMSCheckNumberActivity smscheknumberactivity)

     {
         activity=smscheknumberactivity;

     }

	@Override
	public void onComplete(String response) {
        JSONObject resObj = JSONObject.parseObject(response);
        // Any code other than "0", including a missing one, leaves the user on the current screen
        // with no message from this listener.
        String code = resObj.getString("resultCode");
        if("0".equalsIgnoreCase(code)){
            // The intent is addressed by an action string equal to the fully qualified name of
            // CheckNumLoginActivity, not by an explicit component.
            Intent intent = new Intent(CheckNumLoginActivity.class.getName());
            Bundle bundle = new Bundle();
            // phoneNum was stored on the activity by the submit listener before the request was
            // sent.
            bundle.putString("phoneNum",activity.phoneNum);
            intent.putExtras(bundle);
            activity.startActivity(intent);
        }

	}

}
