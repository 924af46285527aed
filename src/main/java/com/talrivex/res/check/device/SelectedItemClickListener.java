/*
 * Click handler for the business-type selector of RegionCheckF. It opens the same dictionary
 * dialog as the other two selectors but with the title "业务类型" (business type) and its own fixed
 * parameterValue. It uses request code 615, so the picked values are handled by
 * RegionCheckF.onActivityResult.
 */
package com.talrivex.res.check.device;

import android.content.Intent;
import android.view.View;

import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.SpinnerSelectView;

// 选择业务类型事件
class SelectedItemClickListener implements View.OnClickListener {
    final SpinnerSelectView spinner;
    final RegionCheckF owner;

    SelectedItemClickListener(RegionCheckF owner, SpinnerSelectView spinner) {
        this.owner = owner;
        this.spinner = spinner;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent("com.talrivex.ui.activity.DictionaryQueryBy90DialogActivity");
        intent.putExtra("title", "业务类型");
        intent.putExtra("keyNodeName", StringUtil.nullToEmpty(this.spinner.getKeyTag()));
        intent.putExtra("valueNodeName", StringUtil.nullToEmpty(this.spinner.getValueTag()));
        // Null until setIds has stored it on the owner page.
        intent.putExtra("parameterID", this.owner.parameterId);
        intent.putExtra("parameterValue", "10053");
        this.owner.fragment.getActivity().startActivityForResult(intent, 615);
    }
}
