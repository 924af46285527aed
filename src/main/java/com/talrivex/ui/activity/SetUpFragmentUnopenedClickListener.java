/*
 * Shows a fixed warning toast saying the feature is not yet available and to contact the
 * developer; the tap changes nothing else.
 */
package com.talrivex.ui.activity;

import android.view.View;

import com.talrivex.ui.view.AlertDialog;

class SetUpFragmentUnopenedClickListener implements View.OnClickListener {
    final SetUpFragment fragment;

    SetUpFragmentUnopenedClickListener(SetUpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        AlertDialog.makeToast(fragment.getActivity(),
                AlertDialog.MsgType.WARN, "此功能暂未开放，如有需要请与开发者联系").show();
    }
}
