/*
 * Chooses between the activity's QR code dialog and the scanner. It takes the data map of the
 * first ResInfo4HeBeiFragment among the activity's fragments. If that map's "useoldportid" is "Y",
 * in any letter case, the dialog is shown. Otherwise CaptureActivity is started for a result with
 * request code 1 and isFirstRun set to false.
 */
package com.talrivex.res.asgn.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.talrivex.framework.activity.CaptureActivity;
import com.talrivex.ui.util.StringUtil;

import java.util.List;
import java.util.Map;

class ObdScanClickListener implements View.OnClickListener {

    final ObdAsgnFragmentActivity activity;

    ObdScanClickListener(final ObdAsgnFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Map dataMap = null;
        List<Fragment> fms = this.activity.getSupportFragmentManager()
            .getFragments();
        // A ResInfo4HeBeiFragment must be attached when this runs, because dataMap is read right
        // after the loop.
        for (Fragment f : fms) {
            if (f instanceof ResInfo4HeBeiFragment) {
                dataMap = ((ResInfo4HeBeiFragment) f).getDataMap();
                break;
            }
        }

        String isNeed = StringUtil.toStr(dataMap.get("useoldportid"));
        if (isNeed.equalsIgnoreCase("Y")) {
            this.activity.createQrCodeDialog().show();
        } else {
            Intent intent = new Intent(this.activity, CaptureActivity.class);
            intent.putExtra("isFirstRun", false);
            this.activity.startActivityForResult(intent, 1);
        }

    }
}
