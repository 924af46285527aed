/*
 * Starts the DN node query screen for a result under request code 562. It passes the fragment's
 * exchange id as "exch", and the DN node spinner's key and value tag names as keyNodeName and
 * valueNodeName.
 */
package com.talrivex.res.maintain.activity.hb;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.talrivex.ui.activity.DnNodeQueryActivity;

class DnNodeQueryClickListener implements View.OnClickListener {
    private final ResInfoFragment fragment;

    DnNodeQueryClickListener(ResInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // 跳转DN节点查询页面
        Intent intent = new Intent(
                DnNodeQueryActivity.class.getName());
        Bundle data = new Bundle();
        data.putString("exch", fragment.mExchId);
        data.putString("keyNodeName", fragment.mDnNodeSpinner.getKeyTag().toString());
        data.putString("valueNodeName", fragment.mDnNodeSpinner.getValueTag().toString());
        intent.putExtras(data);
        // Code 562 keeps this reply apart from the 561 and 563 requests that the device listeners
        // start from the same fragment.
        fragment.startActivityForResult(intent, 562);
    }
}
