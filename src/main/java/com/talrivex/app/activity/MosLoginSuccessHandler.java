/*
 * Runs after a successful login in MosInterfaceActivity. It posts message 1 to the activity's
 * handler and stores the isSuccess flag, then routes by SysUser's province code and the activity's
 * action. For JL, RESCOVER opens the batch cover screen and any other action opens home. For NM,
 * five actions each map to their own screen. In any other province, RESALLOCATION hands off to
 * startResActivity and anything else opens home. Extras from the launching intent are copied
 * onward where present, and every path except RESALLOCATION finishes the activity.
 */
package com.talrivex.app.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;

import com.talrivex.ui.activity.HomeActivity;
import com.talrivex.ui.adapter.EmptyListener;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.util.StringUtil;

class MosLoginSuccessHandler implements EmptyListener {

    final MosInterfaceActivity activity;
    /**
     * Order number given at construction; it is passed to startResActivity together with the one
     * read from the launching intent.
     */
    final String soNbr;

    MosLoginSuccessHandler(MosInterfaceActivity activity, String soNbr) {
        this.activity = activity;
        this.soNbr = soNbr;
    }

    @Override
    public void onEmpty() {
        Message msg = new Message();
        msg.what = 1;
        activity.handler.sendMessage(msg);

        SharedPreferences pref = activity.getSharedPreferences("isLoginSuccess", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean("isSuccess", true);
        editor.commit();
        // Province codes are compared case-insensitively, and a JL user never reaches the NM or
        // RESALLOCATION branches.
        if ("JL".equalsIgnoreCase(SysUser.getProvinceCode())) {
            if ("RESCOVER".equalsIgnoreCase(activity.action)) {
                Intent intent = new Intent("ResCoverBatchActivity");
                Bundle bundle = activity.getIntent().getExtras();
                // Extras are copied and checked only when the launching intent carries any.
                if (bundle != null) {
                    intent.putExtras(bundle);
                    // Missing ids default to empty strings; each empty one shows an error, but the
                    // intent is still started below.
                    String addrId = bundle.getString("ADDRID", "");
                    String extsonbr = bundle.getString("EXTSONBR", "");
                    if (StringUtil.isEmpty(addrId)) {
                        activity.showError("参数异常，addrId为空！");
                    }

                    if (StringUtil.isEmpty(extsonbr)) {
                        activity.showError("参数异常，EXTSONBR为空！");
                    }
                }
                activity.startActivity(intent);
            } else {
                Intent intent = new Intent(activity, HomeActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("loginMain", "rms");
                intent.putExtras(bundle);
                activity.startActivity(intent);
            }
        } else if ("NM".equalsIgnoreCase(SysUser.getProvinceCode())) {
            // Each NM action starts an implicit intent by action string; an action matching none
            // of them starts nothing, but the activity still finishes below.
            if ("RESASGN".equalsIgnoreCase(activity.action)) {
                Intent intent = new Intent("rms_res_asgn");
                Bundle bundle = activity.getIntent().getExtras();
                if (bundle != null) {
                    intent.putExtras(bundle);
                }
                activity.startActivity(intent);
            } else if ("MAINTAIN".equalsIgnoreCase(activity.action)) {
                Intent intent = new Intent("rms_res_maintain");
                Bundle bundle = activity.getIntent().getExtras();
                if (bundle != null) {
                    intent.putExtras(bundle);
                }
                activity.startActivity(intent);
            } else if ("ONPASSAGE".equalsIgnoreCase(activity.action)) {
                Intent intent = new Intent("rms_res_query");
                Bundle bundle = activity.getIntent().getExtras();
                if (bundle != null) {
                    intent.putExtras(bundle);
                }
                activity.startActivity(intent);
            } else if ("OPTICALCHANGE".equalsIgnoreCase(activity.action)) {
                Intent intent = new Intent("rms_optical_change");
                Bundle bundle = activity.getIntent().getExtras();
                if (bundle != null) {
                    intent.putExtras(bundle);
                }
                activity.startActivity(intent);
            } else if ("LINEARRANGE".equalsIgnoreCase(activity.action)) {
                Intent intent = new Intent("com.talrivex.ui.activity.DeviceListManagerActivity");
                Bundle bundle = activity.getIntent().getExtras();
                // The target activity name is passed to DeviceListManagerActivity as its action
                // extra.
                bundle.putString("action", "com.talrivex.res.maintain.activity.LineArrangeActivity");
                if (bundle != null) {
                    intent.putExtras(bundle);
                }
                activity.startActivity(intent);
            }
        } else if ("RESALLOCATION".equalsIgnoreCase(activity.action)) {
            // This local soNbr comes from the launching intent and is separate from the field
            // this.soNbr; both are passed on.
            String soNbr = activity.getIntent().getStringExtra("soNbr");
            Intent intent = new Intent("com.talrivex.res.asgn.activity.ResConfirmActivity");
            activity.startResActivity(intent, soNbr, this.soNbr);
            // Returning here skips the finish call below for this path only.
            return;
        } else {
            Intent intent = new Intent(activity, HomeActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("loginMain", "rms");
            intent.putExtras(bundle);
            activity.startActivity(intent);
        }
        // Reached by every branch except RESALLOCATION, including an NM user whose action matched
        // no screen.
        activity.finish();
    }
}
