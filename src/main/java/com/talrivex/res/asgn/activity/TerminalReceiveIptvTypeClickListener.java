/*
 * Opens the type picker with the presenter's router list, titled for a MAC address. It passes the
 * IPTV MAC field's key and value tags as node names. When the list is empty, the tap does nothing.
 */
package com.talrivex.res.asgn.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.talrivex.ui.activity.TypeDialogActivity;
import com.talrivex.ui.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 占用接收-IPTV - IPTV型号：
 */
class TerminalReceiveIptvTypeClickListener implements View.OnClickListener {

    final TerminalReceiveActivity activity;

    TerminalReceiveIptvTypeClickListener(TerminalReceiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ArrayList<HashMap<String, String>> iptvTypeList = activity.mTerminalReceivePresenter.getRouterList();
        if (iptvTypeList.size() >= 1) {
            Intent iptvTypeSelectIntent = new Intent(TypeDialogActivity.class.getName());
            Bundle resultBundle = new Bundle();
            resultBundle.putString("keyNodeName", StringUtil.asString(activity.mIPTVMacQrSpinner.getKeyTag()));
            resultBundle.putString("valueNodeName", StringUtil.asString(activity.mIPTVMacQrSpinner.getValueTag()));
            // The list goes into the bundle as a Serializable, which the concrete ArrayList and
            // HashMap types satisfy.
            resultBundle.putSerializable("resTypeList", iptvTypeList);
            // The value 567 travels inside the extras under resultCode. It is separate from
            // request code 626, which starts the picker.
            resultBundle.putInt("resultCode", 567);
            resultBundle.putString("title", "MAC地址");
            iptvTypeSelectIntent.putExtras(resultBundle);
            activity.startActivityForResult(iptvTypeSelectIntent, 626);//返回页面
        }
    }
}
