/*
 * Opens the dictionary picker activity, by its action name, for the device composition type field.
 * It passes the spinner's key and value tags so the pick can be mapped back to fields, and filters
 * the list by the host's resSpecId and a fixed parameterValue.
 */
package com.talrivex.res.check.device;

import android.content.Intent;
import android.view.View;

import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.SpinnerSelectView;

class DeviceCompTypeClickListener implements View.OnClickListener {
    final DeviceEditFragment host;
    final SpinnerSelectView spinner;

    DeviceCompTypeClickListener(DeviceEditFragment host, SpinnerSelectView spinner) {
        this.host = host;
        this.spinner = spinner;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent("com.talrivex.ui.activity.DictionaryQueryBy90DialogActivity");
        intent.putExtra("title", "设备组成类型");
        intent.putExtra("keyNodeName", StringUtil.asString(this.spinner.getKeyTag()));
        intent.putExtra("valueNodeName", StringUtil.asString(this.spinner.getValueTag()));
        intent.putExtra("parameterID", host.resSpecId);
        intent.putExtra("parameterValue", "10002");
        // The picker is started from the hosting fragment's Activity, so the result arrives there
        // under request code 615. DeviceStateClickListener uses the same code.
        host.fragment.getActivity().startActivityForResult(intent, 615);
    }
}
