/*
 * Opens a port picker for the device shown in a ResInfoView. It refuses to go on without a device
 * ID, notifies the view's callback, and picks the target screen from the template text. It then
 * sends the port field's key and value tags as node names plus the device ID, with request code
 * 564.
 */
package com.talrivex.res.maintain.activity.hb.util;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.talrivex.ui.activity.DevicePanelQueryActivity;
import com.talrivex.ui.activity.PortConnNameQueryActivity;
import com.talrivex.ui.util.StringUtil;

/**
 * 点击事件
 * 
 */
class DeviceClickListener implements View.OnClickListener {
    final ResInfoView resInfo;

    DeviceClickListener(ResInfoView resInfo) {
        this.resInfo = resInfo;
    }

    @Override
    public void onClick(View view) {
        if (StringUtil.isBlank(resInfo.deviceView.getValue())) {
            Toast.makeText(resInfo.context, "设备ID不能为空",
                    Toast.LENGTH_SHORT).show();
            return;
        }
        // The callback runs before the launch and is skipped for a blank device, since that case
        // returns above.
        if (resInfo.callBack != null) {
            resInfo.callBack.onSelect(resInfo);
        }

        String templateType = StringUtil.asString(resInfo.templateView
                .getText());
        Intent intent = new Intent();
        Bundle bundle = new Bundle();

        // Example: template text "2" opens the device panel query with deviceSubType added; "3" or
        // empty text opens the port connection query instead.
        if ("1".equalsIgnoreCase(templateType)
                || "2".equalsIgnoreCase(templateType)) {
            intent.setAction(DevicePanelQueryActivity.class
                    .getName());
            bundle.putString("deviceSubType",
                    resInfo.deviceTypeView.getValue());
        } else {
            intent.setAction(PortConnNameQueryActivity.class
                    .getName());
        }

        // The port field's key and value tags must be non-null, since toString is called on them
        // directly.
        bundle.putString("keyNodeName", resInfo.portView
                .getKeyTag().toString());
        bundle.putString("valueNodeName", resInfo.portView.getValueTag()
                .toString());
        // 设备ID
        bundle.putString("deviceId", resInfo.deviceView.getValue());
        intent.putExtras(bundle);
        resInfo.fragment.startActivityForResult(intent, 564);
    }
}
