/*
 * Opens the device detail screen for one row of the GIS activity's dataList. On click it reads the
 * row at the stored position, then starts an activity addressed by an action string. It passes the
 * device id, areaCode as the title, and the activity's subType as both the device type and its
 * display name.
 */
package com.talrivex.res.gismap.activity.baidu;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.talrivex.res.check.util.DeviceTypeUtil;
import com.talrivex.res.check.util.ParamsUtil;
import com.talrivex.ui.util.StringUtil;

import java.util.HashMap;

class DeviceInfoClickListener implements View.OnClickListener {
    final GisMainActivity activity;
    final int position;

    DeviceInfoClickListener(GisMainActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The position is fixed when the listener is built, so dataList must still hold this
        // device at that index when the click arrives.
        HashMap<String, Object> device = activity.dataList.get(position);
        Intent intent = new Intent("com.talrivex.res.check.activity.DeviceInfoFragmentActivity");
        String tmnlId = StringUtil.asString(device.get("id"));
        Bundle bundle = ParamsUtil.initParams("UPDATE", activity.subType);

        bundle.putString("titleName", activity.areaCode);
        bundle.putString("device_id", tmnlId);
        // The detail screen opens read-only.
        bundle.putBoolean("enableModify", false);
        bundle.putString("type", "");
        bundle.putString("deviceType", activity.subType);
        bundle.putString("operationType", DeviceTypeUtil.getDeviceTypeName(activity.subType));
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}
