/*
 * Opens the station query activity for the device edit form. It passes the spinner's key and value
 * tag names so the chosen station comes back under those field names. The result is delivered to
 * the fragment's hosting activity.
 */
package com.talrivex.res.check.device;

import android.content.Intent;
import android.view.View;

import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.SpinnerSelectView;

/**
 * Opens the SVO query picker for the owning station.
 */
class DeviceEditStationClickListener implements View.OnClickListener {
    final DeviceEditFragment host;
    final SpinnerSelectView spinner;

    DeviceEditStationClickListener(DeviceEditFragment host, SpinnerSelectView spinner) {
        this.host = host;
        this.spinner = spinner;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent("com.talrivex.ui.activity.SVOQueryActivity");
        intent.putExtra("title", "所属局站");
        intent.putExtra("keyNodeName", StringUtil.asString(this.spinner.getKeyTag()));
        intent.putExtra("valueNodeName", StringUtil.asString(this.spinner.getValueTag()));
        // The server and operation_type extras are passed to the picker as they stand, with the
        // same values FacilityNodeStationClickListener uses.
        intent.putExtra("server", "9.0");
        intent.putExtra("operation_type", "101002_dialog");
        // Request code 52 is distinct from the other pickers here.
        host.fragment.getActivity().startActivityForResult(intent, 52);
    }
}
