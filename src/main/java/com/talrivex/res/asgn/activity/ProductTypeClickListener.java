/*
 * Opens the dictionary query dialog on the product-type category. It passes the product spinner's
 * key and value tags as the node names and waits for a result.
 */
package com.talrivex.res.asgn.activity;

import android.content.Intent;
import android.view.View;

import com.talrivex.ui.activity.DictionaryQueryDialogActivity;
import com.talrivex.ui.util.StringUtil;

class ProductTypeClickListener
        implements android.view.View.OnClickListener {

    final ResConfirmSXFragment fragment;

    ProductTypeClickListener(ResConfirmSXFragment resconfirmsxfragment) {
        fragment = resconfirmsxfragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.mActivity, DictionaryQueryDialogActivity.class);
        intent.putExtra("title", "\u4EA7\u54C1\u7C7B\u578B");
        // This category id selects which dictionary entries the dialog lists.
        intent.putExtra("categoryId", "2014072101");
        intent.putExtra("resultCode", -1);
        intent.putExtra("keyNodeName", StringUtil.toText(fragment.mSpvProd.getKeyTag()));
        intent.putExtra("valueNodeName", StringUtil.toText(fragment.mSpvProd.getValueTag()));
        // The fragment's onActivityResult receives this pick under request code 567.
        fragment.startActivityForResult(intent, 567);
    }
}
