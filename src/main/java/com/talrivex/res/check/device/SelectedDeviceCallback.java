/*
 * Click handler for the device-type selector of RegionCheckF. It starts the dictionary dialog
 * activity titled "设备类型" (device type) and passes the selector's key and value tags, the page's
 * parameterId and a fixed parameterValue. It uses request code 615, one of the two codes
 * RegionCheckF.onActivityResult writes back into fields.
 */
package com.talrivex.res.check.device;

import android.content.Intent;
import android.view.View;

import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.SpinnerSelectView;

// 选择设备类型事件
class SelectedDeviceCallback implements View.OnClickListener {
    final SpinnerSelectView spinner;
    final RegionCheckF owner;

    SelectedDeviceCallback(RegionCheckF owner, SpinnerSelectView spinner) {
        this.owner = owner;
        this.spinner = spinner;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent("com.talrivex.ui.activity.DictionaryQueryBy90DialogActivity");
        intent.putExtra("title", "设备类型");
        intent.putExtra("keyNodeName", StringUtil.nullToEmpty(this.spinner.getKeyTag()));
        intent.putExtra("valueNodeName", StringUtil.nullToEmpty(this.spinner.getValueTag()));
        intent.putExtra("parameterID", this.owner.parameterId);
        intent.putExtra("parameterValue", "2018040201");
        this.owner.fragment.getActivity().startActivityForResult(intent, 615);
    }
}
