/*
 * Opens the dictionary picker dialog, by its action string, when the business type spinner is
 * tapped. The request carries the spinner's key and value tags, the fragment's paramId and a fixed
 * parameterValue.
 */
package com.talrivex.res.check.device;

import android.content.Intent;
import android.view.View;

import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.SpinnerSelectView;

class BusinessTypeClickListener implements View.OnClickListener {
    final DeviceCheckFragment fragment;
    final SpinnerSelectView spinner;

    BusinessTypeClickListener(DeviceCheckFragment fragment, SpinnerSelectView spinner) {
        this.fragment = fragment;
        this.spinner = spinner;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent("com.talrivex.ui.activity.DictionaryQueryBy90DialogActivity");
        intent.putExtra("title", "业务类型");
        // The key and value tags tell the dialog which node names to return; onActivityResult
        // writes each returned extra into the view of that name.
        intent.putExtra("keyNodeName", StringUtil.toSafeString(spinner.getKeyTag()));
        intent.putExtra("valueNodeName", StringUtil.toSafeString(spinner.getValueTag()));
        intent.putExtra("parameterID", fragment.paramId);
        intent.putExtra("parameterValue", "10053");
        // 615 is one of the two request codes DeviceCheckFragment.onActivityResult accepts, so any
        // other code would leave the picked value unwritten.
        fragment.fragment.getActivity().startActivityForResult(intent, 615);
    }
}
