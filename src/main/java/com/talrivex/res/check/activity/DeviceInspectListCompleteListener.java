/*
 * After a load completes, repeats the QR-code check query with the activity's current flags,
 * passing false where the checkbox listeners pass true; requestCode and result are ignored.
 */
package com.talrivex.res.check.activity;

import com.talrivex.ui.view.OnLoadCompleteListener;

class DeviceInspectListCompleteListener implements OnLoadCompleteListener {
    final DeviceInspectListActivity activity;

    DeviceInspectListCompleteListener(
            DeviceInspectListActivity deviceInspectListActivity) {
        activity = deviceInspectListActivity;
    }

    @Override
    public void complete(int requestCode, Object result) {
        activity.mDeviceInspectListPresenter.queryQrCodeCheck(activity.isCheckedValue,
                activity.isSuccessedValue, false);
    }
}
