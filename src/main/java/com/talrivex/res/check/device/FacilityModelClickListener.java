/*
 * Opens the model picker, which depends on the manufacturer already chosen: the factory spinner's
 * value is sent as factory_id, together with the host's resSpecId and the model spinner's key and
 * value tags.
 */
package com.talrivex.res.check.device;

import android.content.Intent;
import android.view.View;

import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.SpinnerSelectView;

class FacilityModelClickListener implements View.OnClickListener {
    final DeviceEditFragment host;
    final SpinnerSelectView factorySpinner;
    final SpinnerSelectView modelSpinner;

    FacilityModelClickListener(DeviceEditFragment host, SpinnerSelectView factorySpinner, SpinnerSelectView modelSpinner) {
        this.host = host;
        this.factorySpinner = factorySpinner;
        this.modelSpinner = modelSpinner;
    }

    @Override
    public void onClick(View v) {
        // The model list is filtered by manufacturer, so an empty factory value shows a toast
        // asking the user to pick the manufacturer first, and no picker opens.
        if (StringUtil.isEmpty(this.factorySpinner.getValue())) {
            AlertDialog.makeToast(this.host.context, AlertDialog.MsgType.INFO, "请先选择生产厂商!").show();
            return;
        }
        // Sets SVOQueryActivity's server, operation_type and filter extras; only factory_id
        // changes with the user's choice.
        Intent intent = new Intent("com.talrivex.ui.activity.SVOQueryActivity");
        intent.putExtra("title", "型号");
        intent.putExtra("keyNodeName", StringUtil.asString(this.modelSpinner.getKeyTag()));
        intent.putExtra("valueNodeName", StringUtil.asString(this.modelSpinner.getValueTag()));
        intent.putExtra("server", "9.0");
        intent.putExtra("res_spec_id", this.host.resSpecId);
        intent.putExtra("operation_type", "facilitymodel_dialog");
        intent.putExtra("factory_id", this.factorySpinner.getValue());
        // The result returns to the host's Activity under request code 616, which
        // MachineRoomClickListener also uses.
        this.host.fragment.getActivity().startActivityForResult(intent, 616);
    }
}
