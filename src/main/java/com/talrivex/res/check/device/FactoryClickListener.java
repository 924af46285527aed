/*
 * Opens the manufacturer picker. Its choice becomes the factory spinner value that
 * FacilityModelClickListener requires before it will list models.
 */
package com.talrivex.res.check.device;

import android.content.Intent;
import android.view.View;

import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.SpinnerSelectView;

class FactoryClickListener implements View.OnClickListener {
    final DeviceEditFragment host;
    final SpinnerSelectView spinner;

    FactoryClickListener(DeviceEditFragment host, SpinnerSelectView spinner) {
        this.host = host;
        this.spinner = spinner;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent("com.talrivex.ui.activity.SVOQueryActivity");
        intent.putExtra("title", "生产厂商");
        intent.putExtra("keyNodeName", StringUtil.asString(this.spinner.getKeyTag()));
        intent.putExtra("valueNodeName", StringUtil.asString(this.spinner.getValueTag()));
        intent.putExtra("server", "9.0");
        // No filter extras are sent, unlike the model and machine-room pickers, so the list does
        // not depend on other fields. The result comes back under request code 575.
        intent.putExtra("operation_type", "factory_dialog");
        host.fragment.getActivity().startActivityForResult(intent, 575);
    }
}
