/*
 * Handles a tap on a device row. It shows that row's icon, copies the row's "name" and "id" into a
 * new Intent, and passes the id and the Intent to the activity's queryDeviceDetail.
 * OBDDeviceResultCallback is built with an activity and an Intent, adds extras to that Intent and
 * returns it as the activity result.
 */
package com.talrivex.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.talrivex.ui.R;
import com.talrivex.ui.util.StringUtil;

import java.util.Map;

class OBDDeviceItemClickListener implements AdapterView.OnItemClickListener {
    final OBDDeviceDialogActivity activity;

    OBDDeviceItemClickListener(OBDDeviceDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        ImageView selectImg = (ImageView) view.findViewById(R.id.image_obd_device);
        // The icon is made visible before the name check, so a row with an empty name still shows
        // it.
        selectImg.setVisibility(View.VISIBLE);

        Map<String, Object> data = (Map) activity.deviceItems.get(i);
        String deviceName = (String) data.get("name");
        String deviceId = (String) data.get("id");
        final Intent intent = new Intent();
        intent.putExtra("name", deviceName);
        intent.putExtra("id", deviceId);
        // A row with an empty name sends no detail query, and the dialog stays open.
        if (!StringUtil.isEmpty(deviceName)) {
            activity.queryDeviceDetail(deviceId, intent);
        }
    }
}
