/*
 * Opens an address picker for the fragment and chooses the screen by province code.
 */
package com.talrivex.res.manage.resCover;

import android.content.Intent;
import android.view.View;

import com.talrivex.ui.models.SysUser;

class AddrCoverSelectClickListener implements View.OnClickListener {
    final AddrCoverDeviceFragment fragment;

    AddrCoverSelectClickListener(AddrCoverDeviceFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        // With SX it starts AddrCoverDevListActivity and expects no result. Otherwise it opens
        // AddrQueryDBActivity with the spinner's key and value tags and waits for request code
        // 578.
        if ("SX".equalsIgnoreCase(SysUser.getProvinceCode())) {
            intent = new Intent("com.talrivex.res.manage.resCover.AddrCoverDevListActivity");
            fragment.startActivity(intent);
        } else {
            intent = new Intent("com.talrivex.ui.activity.AddrQueryDBActivity");
            // A null tag would throw NullPointerException at toString.
            intent.putExtra("keyNodeName", fragment.mAddrSpinner.getKeyTag().toString());
            intent.putExtra("valueNodeName", fragment.mAddrSpinner.getValueTag().toString());
            fragment.startActivityForResult(intent, 578);
        }
    }

}
