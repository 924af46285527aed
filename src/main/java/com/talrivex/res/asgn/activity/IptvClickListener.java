/*
 * Opens the type-picker dialog for the has-IPTV field, with its choices taken from the R.array.is
 * resource. It passes the IPTV spinner's key and value tag names for the write-back. Request code
 * 615 is also sent as resultCode so the returning pick can be matched.
 */
package com.talrivex.res.asgn.activity;

import android.content.Intent;
import android.view.View;

import com.talrivex.res.asgn.R;
import com.talrivex.ui.activity.TypeDialogActivity;
import com.talrivex.ui.util.StringUtil;

class IptvClickListener implements View.OnClickListener {
    final ResConfirmSXFragment fragment;

    IptvClickListener(ResConfirmSXFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(TypeDialogActivity.class.getName());
        intent.putExtra("title", "是否有IPTV");
        intent.putExtra("arrayResId", R.array.is);
        intent.putExtra("keyNodeName", StringUtil.asString(fragment.mSpvHasIPTV.getKeyTag()));
        intent.putExtra("valueNodeName", StringUtil.asString(fragment.mSpvHasIPTV.getValueTag()));
        intent.putExtra("resultCode", 615);
        fragment.startActivityForResult(intent, 615);
    }
}
