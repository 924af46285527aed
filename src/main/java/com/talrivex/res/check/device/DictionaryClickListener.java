package com.talrivex.res.check.device;

import android.content.Intent;
import android.view.View;

import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.SpinnerSelectView;

/**
 * Opens the dictionary dialog for the upstream device type. The result comes back under request
 * code 616, which ResParentFragment.onActivityResult copies into the fields by name.
 */
class DictionaryClickListener implements View.OnClickListener {
    final ResParentFragment fragment;
    final SpinnerSelectView spinner;

    DictionaryClickListener(ResParentFragment fragment, SpinnerSelectView spinner) {
        this.fragment = fragment;
        this.spinner = spinner;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent("com.talrivex.ui.activity.DictionaryQueryBy90DialogActivity");
        intent.putExtra("title", "上联设备类型");
        intent.putExtra("keyNodeName", StringUtil.asString(spinner.getKeyTag()));
        intent.putExtra("valueNodeName", StringUtil.asString(spinner.getValueTag()));
        intent.putExtra("parameterID", fragment.parentResName);
        intent.putExtra("parameterValue", "2018040201");
        fragment.fragment.getActivity().startActivityForResult(intent, 616);
    }
}
