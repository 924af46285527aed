/*
 * Validates the entered phone number and either requests a verification code or shows a short
 * toast asking for a correct number.
 */
package com.talrivex.ui.activity;

import android.view.View;
import android.widget.Toast;

class SMSCheckNumberSubmitClickListener implements android.view.View.OnClickListener {

    final SMSCheckNumberActivity activity;

     SMSCheckNumberSubmitClickListener(SMSCheckNumberActivity smscheknumberactivity)
     {

         activity=smscheknumberactivity;

     }


    public void onClick(View v){
        // The number is saved on the activity first because both isPhoneNumValid and the response
        // listener read activity.phoneNum.
        activity.phoneNum = activity.phoneEdit.getValue();
        if (activity.isPhoneNumValid()) {
            activity.requestVerifyCode();
        }else {
            Toast.makeText(activity, "请输入正确的号码", Toast.LENGTH_SHORT).show();
        }
    }
}
