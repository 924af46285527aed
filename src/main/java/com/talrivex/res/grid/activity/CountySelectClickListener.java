/*
 * Opens the county selection dialog activity by its action name, passes the activity's mJsonArray
 * address data, and waits for a result.
 */
package com.talrivex.res.grid.activity;

import android.content.Intent;
import android.view.View;

class CountySelectClickListener implements View.OnClickListener {
    final AddressCollectionActivity activity;

    CountySelectClickListener(AddressCollectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent("com.talrivex.res.grid.activity.CountySelectedDialogActivity");
        intent.putExtra("jsonResult", activity.mJsonArray);// 地址信息
        // The same value 16 is sent as the resultCode extra and used as the request code, so the
        // dialog and the request share one code.
        intent.putExtra("resultCode", 16);// 返回值
        activity.startActivityForResult(intent, 16);
    }
}
