/*
 * Opens the general device search for the mSpvOdp spinner, limited to device subtype 20042, and
 * passes the spinner's key and value tags as node names. The chosen device returns to
 * OBDDilatationActivity's onActivityResult under request code 622.
 */
package com.talrivex.res.check.activity;

import android.content.Intent;
import android.view.View;

import com.talrivex.ui.activity.GeneralDeviceQueryActivity;
import com.talrivex.ui.util.StringUtil;

class OdpQueryClickListener implements View.OnClickListener {
    final OBDDilatationActivity activity;

    OdpQueryClickListener(OBDDilatationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, GeneralDeviceQueryActivity.class);
        intent.putExtra("titleName", "光分线盒");
        intent.putExtra("deviceSubType", "20042");
        intent.putExtra("keyNodeName", StringUtil.valueOf(activity.mSpvOdp.getKeyTag()));
        intent.putExtra("valueNodeName", StringUtil.valueOf(activity.mSpvOdp.getValueTag()));
        activity.startActivityForResult(intent, 622);
    }
}
