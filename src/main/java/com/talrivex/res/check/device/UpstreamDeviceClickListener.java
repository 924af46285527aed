/*
 * Opens the general device query to pick an upstream device. It passes the sub type spinner's
 * value as deviceSubType and the target spinner's key and value tags, so the pick is written into
 * the target spinner.
 */
package com.talrivex.res.check.device;

import android.content.Intent;
import android.view.View;

import com.talrivex.ui.activity.GeneralDeviceQueryActivity;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.SpinnerSelectView;

class UpstreamDeviceClickListener implements View.OnClickListener {
    final ResParentFragment owner;
    final SpinnerSelectView subTypeSpinner;
    final SpinnerSelectView targetSpinner;

    UpstreamDeviceClickListener(ResParentFragment owner, SpinnerSelectView subTypeSpinner, SpinnerSelectView targetSpinner) {
        this.owner = owner;
        this.subTypeSpinner = subTypeSpinner;
        this.targetSpinner = targetSpinner;
    }

    @Override
    public void onClick(View clickedView) {
        // Unlike RoomClickListener and ResSpecClickListener, this listener does not check for a
        // blank sub type; the value is sent as it is.
        Intent intent = new Intent(GeneralDeviceQueryActivity.class.getName());
        intent.putExtra("titleName", "上联设备");
        intent.putExtra("deviceSubType", subTypeSpinner.getValue());
        intent.putExtra("funCode", "generalDeviceQuery4BigRes");
        intent.putExtra("keyNodeName", StringUtil.valueOf(targetSpinner.getKeyTag()));
        intent.putExtra("valueNodeName", StringUtil.valueOf(targetSpinner.getValueTag()));
        // Started from the activity that hosts owner.fragment, under request code 615.
        owner.fragment.getActivity().startActivityForResult(intent, 615);
    }
}
