/*
 * Each instance is bound to one spinner and carries that spinner's array, title and node names
 * into the DialogResInfo extras on click.
 */
package com.talrivex.res.check.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * Opens the picker dialog for one well spinner; unlike the resource form, no server list is
 * fetched first.
 */
class WellSpinnerClickListener implements View.OnClickListener {
    final WellFragment fragment;
    private final int arrayId;
    private final int spinnerId;
    private final String titleName;
    private final String keyNodeName;
    private final String valueNodeName;

    public WellSpinnerClickListener(WellFragment fragment, int arrayId, int spinnerId, String titleName, String keyNodeName, String valueNodeName) {
        this.fragment = fragment;
        this.arrayId = arrayId;
        this.spinnerId = spinnerId;
        this.titleName = titleName;
        this.keyNodeName = keyNodeName;
        this.valueNodeName = valueNodeName;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putInt("arrayID", arrayId);
        // Every instance uses request code 100, so the fragment records which spinner opened the
        // dialog; this id is what tells them apart when the result comes back.
        fragment.spinnerClickID = spinnerId;
        // resultCode travels as an extra and is separate from the request code passed below,
        // though both are 100 here.
        bundle.putInt("resultCode", 100);
        bundle.putString("titleName", titleName);
        bundle.putString("keyNodeName", keyNodeName);
        bundle.putString("valueNodeName",
                valueNodeName);
        Intent intent = new Intent(fragment.getActivity(),
                DialogResInfo.class);
        intent.putExtras(bundle);
        fragment.startActivityForResult(intent, 100);
    }
}
