/*
 * Opens the device picker for the device type chosen in the fragment. It first checks that a type
 * is selected, then passes the type, a title built from the type's display name, and the device
 * spinner's key and value tag names as extras, and starts the picker for a result.
 */
package com.talrivex.res.maintain.activity.hb;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.talrivex.ui.activity.GeneralDeviceSelectedActivity;
import com.talrivex.ui.pub.DeviceTypeNames;
import com.talrivex.ui.util.StringUtil;

class DeviceSelectListener implements View.OnClickListener {
    private final ResInfoFragment fragment;

    DeviceSelectListener(ResInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // With no type spinner or an empty type value, the click only shows a toast and starts
        // nothing.
        if (fragment.mDeviceTypeSpinner == null
                || StringUtil.isEmpty(fragment.mDeviceTypeSpinner.getValue())) {
            Toast.makeText(fragment.getActivity(), "请先选择设备类型",
                    Toast.LENGTH_SHORT).show();
            return;
        }
        String subType = fragment.mDeviceTypeSpinner.getValue();
        Intent intent = new Intent(GeneralDeviceSelectedActivity.class.getName());
        Bundle data = new Bundle();
        data.putString("subType", subType);
        // The title is the display name of the selected type followed by a fixed suffix.
        data.putString("title", DeviceTypeNames.getTypeName(subType) + "设备查询");
        data.putString("keyNodeName",
                StringUtil.asString(fragment.mDeviceSpinner.getKeyTag()));
        data.putString("valueNodeName",
                StringUtil.asString(fragment.mDeviceSpinner.getValueTag()));
        intent.putExtras(data);
        // Request code 561 keeps this result apart from the 562 and 563 requests that the sibling
        // listeners start from the same fragment.
        fragment.startActivityForResult(intent, 561);
    }
}
