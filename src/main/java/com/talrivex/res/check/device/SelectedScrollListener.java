/*
 * Click handler for the network selector of RegionCheckF, titled "所属网络" (network it belongs to).
 * Its intent carries the selector's key and value tags, the page's parameterId and a fixed
 * parameterValue. It uses request code 615, one of the two codes RegionCheckF.onActivityResult
 * handles.
 */
package com.talrivex.res.check.device;

import android.content.Intent;
import android.view.View;

import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.SpinnerSelectView;

// 选择所属网络事件
class SelectedScrollListener implements View.OnClickListener {
    final SpinnerSelectView spinner;
    final RegionCheckF owner;

    SelectedScrollListener(RegionCheckF owner, SpinnerSelectView spinner) {
        this.owner = owner;
        this.spinner = spinner;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent("com.talrivex.ui.activity.DictionaryQueryBy90DialogActivity");
        intent.putExtra("title", "所属网络");
        intent.putExtra("keyNodeName", StringUtil.nullToEmpty(this.spinner.getKeyTag()));
        intent.putExtra("valueNodeName", StringUtil.nullToEmpty(this.spinner.getValueTag()));
        intent.putExtra("parameterID", this.owner.parameterId);
        intent.putExtra("parameterValue", "10052");
        this.owner.fragment.getActivity().startActivityForResult(intent, 615);
    }
}
