/*
 * Opens the linkage device query screen for the fragment, but only after a coverage address has
 * been chosen; its result returns to the fragment's onActivityResult with request code 561.
 */
package com.talrivex.res.manage.resCover;

import android.content.Intent;
import android.view.View;

import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.AlertDialog.MsgType;

class AddrCoverLinkageClickListener implements View.OnClickListener {
    final AddrCoverDeviceFragment fragment;

    AddrCoverLinkageClickListener(AddrCoverDeviceFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        // While addrId is empty, a warning toast is shown and nothing is started.
        if(StringUtil.isEmpty(fragment.addrId)){
            AlertDialog.makeToast(fragment.getActivity(),MsgType.WARN,"请先选择覆盖地址!").show();
        }else{
            intent = new Intent("com.talrivex.ui.activity.DeviceQueryLinkageActivity");
            fragment.startActivityForResult(intent, 561);
        }
    }

}
