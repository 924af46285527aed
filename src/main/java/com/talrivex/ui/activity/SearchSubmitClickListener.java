/*
 * Runs the search chosen by the shared type field when submit is clicked. It first copies the SN,
 * address and device texts into the activity. It then checks the input for the current type and
 * calls the matching presenter query, or shows a toast when the input is missing.
 */
package com.talrivex.ui.activity;

import android.view.View;
import android.widget.Toast;

import com.talrivex.ui.util.StringUtil;

class SearchSubmitClickListener implements View.OnClickListener {
    final DeviceListCommonActivity activity;

    SearchSubmitClickListener(DeviceListCommonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The checks below read these copies; the address and device branches also read the ids
        // and names stored earlier on the activity.
        activity.snName = activity.mTv_sn.getText().toString();
        activity.addrName = activity.mTv_addr.getText().toString();
        activity.deviceName = activity.mTv_device.getText().toString();

        // The type is compared on the literal and ignoring case, so a null or unknown type matches
        // no branch and the click does nothing.
        if ("sn".equalsIgnoreCase(activity.mType)) {
            if (StringUtil.isEmpty(activity.snName)) {
                Toast.makeText(activity, "SN不能为空！", Toast.LENGTH_SHORT).show();
            } else {
                activity.mPresenter.queryBySn(activity.snName);
            }
        } else if ("addr".equalsIgnoreCase(activity.mType)) {
            // With both an address id and a name, the search uses that id; if the id is set but
            // the name is empty, neither branch runs.
            if (!StringUtil.isEmpty(activity.mAddrId) && !StringUtil.isEmpty(activity.mAddrName)) {
                activity.mPresenter.searchByAddress(activity.mAddrId);
            } else if (StringUtil.isEmpty(activity.mAddrId)) {
                if (StringUtil.isEmpty(activity.addrName)) {
                    Toast.makeText(activity, "地址名称不能为空！", Toast.LENGTH_SHORT).show();
                } else {
                    activity.mPresenter.searchByAddress(activity.mAddrId);
                }
            }
        } else if ("device".equalsIgnoreCase(activity.mType)) {
            // With both a device id and a name, that id goes to the presenter; with no id, the
            // typed device name is searched, after a check that it is not empty.
            if (!StringUtil.isEmpty(activity.mDeviceId) && !StringUtil.isEmpty(activity.mDeviceName)) {
                activity.mPresenter.searchByAddress(activity.mDeviceId);
            } else if (StringUtil.isEmpty(activity.mDeviceId)) {
                if (StringUtil.isEmpty(activity.deviceName)) {
                    Toast.makeText(activity, "设备名称不能为空！", Toast.LENGTH_SHORT).show();
                } else {
                    activity.mPresenter.searchByName(activity.deviceName);
                }
            }
        } else if ("location".equalsIgnoreCase(activity.mType)) {
            // Only a latitude above zero counts as a fix; for example, 0.0 or -12.5 shows the
            // toast instead of running a query.
            if (0.0 < activity.mLocation.getLatitude()) {
                activity.mPresenter.onLocationChanged(activity.mLocation);
            } else {
                Toast.makeText(activity, "未获取到位置信息，请稍后尝试！", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
