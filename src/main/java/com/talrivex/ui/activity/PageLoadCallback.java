/*
 * Handles the reply to a page request made from a UIActivity: on result code "1" it stores the
 * reply's msg text encoded under pageKey in the "com.talrivex.rms.pageinfo" PreferenceStore and
 * starts the target activity with that text as the "pagedata" extra; on any other code it shows
 * msg as an error toast. Both branches dismiss the activity's progress dialog.
 */
package com.talrivex.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.ui.cache.PreferenceStore;
import com.talrivex.ui.connect.ServiceCallback;
import com.talrivex.ui.view.AlertDialog;

class PageLoadCallback implements ServiceCallback {
    final UIActivity activity;
    final Class targetActivity;
    final String pageKey;

    PageLoadCallback(UIActivity instance, Class targetClass, String pageKeyId) {
        this.activity = instance;
        this.targetActivity = targetClass;
        this.pageKey = pageKeyId;
    }

    @Override
    public void onResponse(String resCode, JSONObject resultObj) {
        if (!"1".equals(resCode)) {
            AlertDialog.makeToast(activity.getBaseContext(), AlertDialog.MsgType.ERROR, resultObj.getString("msg")).show();
            activity.progressDialog.dismiss();
        }
        if ("1".equals(resCode) && resultObj != null && !"".equals(resultObj)) {
            String result = resultObj.getString("msg");
            Intent intent = new Intent(activity, targetActivity);
            Bundle bundle = null;
            if (null == bundle) {
                bundle = new Bundle();
            }
            bundle.putString("pagedata", result);
            // The cache write happens before the target activity starts, keyed by the page id
            // given at construction.
            new PreferenceStore("com.talrivex.rms.pageinfo").putEncoded(pageKey, result);
            intent.putExtras(bundle);
            activity.progressDialog.dismiss();
            activity.startActivity(intent);
        }
    }
}
