/*
 * Opens the dictionary picker for the single- or double-sided field. It passes the spinner's key
 * and value tags, the host's resSpecId and a fixed parameterValue.
 */
package com.talrivex.res.check.device;

import android.content.Intent;
import android.view.View;

import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.SpinnerSelectView;

class SideTypeClickListener implements View.OnClickListener {
    final DeviceEditFragment host;
    final SpinnerSelectView spinner;

    SideTypeClickListener(DeviceEditFragment host, SpinnerSelectView spinner) {
        this.host = host;
        this.spinner = spinner;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent("com.talrivex.ui.activity.DictionaryQueryBy90DialogActivity");
        intent.putExtra("title", "单/双面");
        intent.putExtra("keyNodeName", StringUtil.asString(this.spinner.getKeyTag()));
        intent.putExtra("valueNodeName", StringUtil.asString(this.spinner.getValueTag()));
        intent.putExtra("parameterID", host.resSpecId);
        intent.putExtra("parameterValue", "50600220");
        // Request code 617 is used only by this picker, so its result can be told apart from those
        // under 615 and 616.
        host.fragment.getActivity().startActivityForResult(intent, 617);
    }
}
