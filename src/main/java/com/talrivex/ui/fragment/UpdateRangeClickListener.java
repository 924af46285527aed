/*
 * Opens DictionaryQueryDialogActivity so the user can pick the correction range from the
 * updateRange dictionary. The intent's action is that activity's class name. The result comes back
 * to the fragment under request code 615.
 */
package com.talrivex.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.talrivex.ui.activity.DictionaryQueryDialogActivity;
import com.talrivex.ui.base.BaseClickListener;
import com.talrivex.ui.util.StringUtil;

class UpdateRangeClickListener extends BaseClickListener {
    final UpdateOrderInfo4SXFragment fragment;

    UpdateRangeClickListener(UpdateOrderInfo4SXFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view) {
        super.onClick(view);
        Intent intent = new Intent(DictionaryQueryDialogActivity.class.getName());
        intent.putExtra("title", "修正范围");
        intent.putExtra("resultCode", -1);
        intent.putExtra("dictionary", "updateRange");
        intent.putExtra("categoryId", "20190708");
        // The key and value node names are read from the mSpvCorrectRange tags at click time, so
        // any change to those tags before the click is passed on.
        intent.putExtra("isRadio", false);
        intent.putExtra("keyNodeName", StringUtil.valueOf(this.fragment.mSpvCorrectRange.getKeyTag()));
        intent.putExtra("valueNodeName", StringUtil.valueOf(this.fragment.mSpvCorrectRange.getValueTag()));
        this.fragment.startActivityForResult(intent, 615);
    }
}
