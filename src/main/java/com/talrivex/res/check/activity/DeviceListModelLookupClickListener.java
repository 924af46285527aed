/*
 * Opens the SVO query screen to pick a device model, but only once a manufacturer is chosen, since
 * the model query carries the manufacturer's value and the activity's subType.
 */
package com.talrivex.res.check.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.SpinnerSelectView;

class DeviceListModelLookupClickListener implements View.OnClickListener {
    final DeviceListActivity activity;
    final SpinnerSelectView factorySpinner;
    final SpinnerSelectView modelSpinner;

    DeviceListModelLookupClickListener(DeviceListActivity deviceListActivity,
                                       SpinnerSelectView firstSpinner, SpinnerSelectView secondSpinner) {
        activity = deviceListActivity;
        factorySpinner = firstSpinner;
        modelSpinner = secondSpinner;
    }

    @Override
    public void onClick(View v) {
        // An empty manufacturer value, e.g. before any manufacturer is picked, shows a short toast
        // asking for one and starts nothing.
        if (StringUtil.isEmpty(factorySpinner.getValue())) {
            Toast toast = Toast.makeText(
                    activity.getApplicationContext(), "请先选择厂商",
                    Toast.LENGTH_SHORT);
            toast.show();
        } else {
            Intent intent = new Intent(
                    "com.talrivex.ui.activity.SVOQueryActivity");
            intent.putExtra("title", "型号");
            intent.putExtra("keyNodeName",
                    StringUtil.asString(modelSpinner.getKeyTag()));
            intent.putExtra("valueNodeName",
                    StringUtil.asString(modelSpinner.getValueTag()));
            intent.putExtra("server",
                    "9.0");
            // res_spec_id carries the activity's subType and factory_id the manufacturer value, so
            // the lookup is scoped to this device type and maker.
            intent.putExtra("res_spec_id", activity.subType);
            intent.putExtra("operation_type",
                    "facilitymodel_dialog");
            intent.putExtra("factory_id",
                    factorySpinner.getValue());
            // Request code 616 is also used by the room lookup and printed-dialog listeners.
            activity.startActivityForResult(
                    intent, 616);
        }
    }
}
