/*
 * Click handler that lets the user pick an IPTV MAC address from the fragment's MAC list in the
 * type dialog, on behalf of one IPTV block.
 */
package com.talrivex.res.asgn.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.talrivex.ui.activity.TypeDialogActivity;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.QrSpinnerSelectView;

class IptvMacSelectClickListener implements View.OnClickListener {

    IptvMacSelectClickListener(ResConfirmSXFragment fragment, View view, QrSpinnerSelectView spinner) {
        this.fragment = fragment;
        this.view = view;
        this.spinner = spinner;
    }

    final ResConfirmSXFragment fragment;
    final View view;
    final QrSpinnerSelectView spinner;

    @Override
    public void onClick(View v) {
        // The handler does nothing when the MAC list is empty; both the dialog launch and the
        // recording of the tapped block happen only when at least one entry exists.
        if (fragment.mIPTVMacList.size() >= 1) {
            fragment.selectorIptvInfoLayout = view;
            Intent intent = new Intent(TypeDialogActivity.class
                    .getName());
            Bundle bundle = new Bundle();
            bundle.putString("keyNodeName", StringUtil
                    .asString(spinner.getKeyTag()));
            bundle.putString("valueNodeName", StringUtil
                    .asString(spinner.getValueTag()));
            // putSerializable accepts only a Serializable value, so the list reaches the dialog
            // through the intent extras in serialized form.
            bundle.putSerializable("resTypeList",
                    fragment.mIPTVMacList);
            // The bundle carries 567 under resultCode, which is separate from the request code 626
            // passed to startActivityForResult below.
            bundle.putInt("resultCode",
                    567);
            bundle.putString("title", "MAC地址");
            intent.putExtras(bundle);
            fragment.startActivityForResult(intent, 626);
        }
            }
        }
