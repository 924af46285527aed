/*
 * Opens the dictionary picker for the device state field. It passes the spinner's key and value
 * tags, the host's resSpecId and a fixed parameterValue, and the result comes back to the host's
 * Activity.
 */
package com.talrivex.res.check.device;

import android.content.Intent;
import android.view.View;

import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.SpinnerSelectView;

class DeviceStateClickListener implements View.OnClickListener {
    final DeviceEditFragment host;
    final View view;

    DeviceStateClickListener(DeviceEditFragment host, View spinner) {
        this.host = host;
        this.view = spinner;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent("com.talrivex.ui.activity.DictionaryQueryBy90DialogActivity");
        intent.putExtra("title", "设备状态");
        // The view given to the constructor must be a SpinnerSelectView, or these casts throw
        // ClassCastException on the first click.
        intent.putExtra("keyNodeName", StringUtil.asString(((SpinnerSelectView) this.view).getKeyTag()));
        intent.putExtra("valueNodeName", StringUtil.asString(((SpinnerSelectView) this.view).getValueTag()));
        intent.putExtra("parameterID", host.resSpecId);
        intent.putExtra("parameterValue", "10009");
        // Uses request code 615, the same as DeviceCompTypeClickListener, so both results arrive
        // under that code.
        host.fragment.getActivity().startActivityForResult(intent, 615);
    }
}
