/*
 * Handles a touch on the address option: switches the shared search type to address, clears the
 * other inputs, and opens the address query screen for a result.
 */
package com.talrivex.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

class AddrTouchListener implements View.OnTouchListener {
    final DeviceListCommonActivity activity;

    AddrTouchListener(DeviceListCommonActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        activity.rg_addr.setChecked(true);
        activity.mType = "addr";
        // The SN, device and location texts are wiped so that only the address input is left for
        // the search.
        activity.mTv_sn.setText("");
        activity.mTv_device.setText("");
        activity.tv_location.setText("");

        Intent intent = new Intent("com.talrivex.ui.activity.AddrQueryActivity");
        Bundle params = new Bundle();
        params.putInt("resultCode", 0x64);
        params.putString("keyNodeName", "addrName");
        params.putString("valueNodeName", "addr");
        intent.putExtras(params);
        // The same 0x64 is sent as the resultCode extra and used as the request code.
        activity.startActivityForResult(intent, 0x64);
        // Returning false leaves the touch unconsumed.
        return false;
    }
}
