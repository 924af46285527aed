/*
 * Opens a VLAN picker for the selected port after notifying the callback, using request code 566.
 * A blank port shows a prompt instead, but the callback has already run by then.
 */
package com.talrivex.res.maintain.activity.hb.util;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.talrivex.res.maintain.activity.hb.VlanQueryDialogActivity;
import com.talrivex.ui.activity.ListDialogActivity;
import com.talrivex.ui.util.StringUtil;

/**
 * VLAN的单击事件
 * 
 */
class VlanClickListener implements View.OnClickListener {
    final ResInfoView resInfo;

    VlanClickListener(ResInfoView resInfo) {
        this.resInfo = resInfo;
    }

    @Override
    public void onClick(View view) {
        if (resInfo.callBack != null) {
            resInfo.callBack.onSelect(resInfo);
        }
        if (StringUtil.isBlank(resInfo.portView
                .getValue())) {
            Toast.makeText(resInfo.context, "请先选择在用端口",
                    Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            // Only the key node name is sent with the title; no value node name is sent in either
            // branch.
            bundle.putString("keyNodeName", resInfo.vlanView
                    .getKeyTag().toString());
            bundle.putString("title", "选择VLAN");
            // 如果下拉列表有值 ，用列表值，否则再请求vlan
            if (resInfo.vlanList != null) {
                intent.setAction(ListDialogActivity.class
                        .getName());
                bundle.putString("data", resInfo.vlanList
                        .toJSONString());
            } else {
                intent.setAction(VlanQueryDialogActivity.class
                        .getName());
                bundle.putString("deviceId", resInfo.deviceView
                        .getValue());
                bundle.putString("portId", resInfo.portView
                        .getValue());
            }
            intent.putExtras(bundle);
            resInfo.fragment.startActivityForResult(intent, 566);
        }
    }
}
