/*
 * Click handler that opens the device query screen in factory selection mode for one IPTV block,
 * titled with the IPTV factory label.
 */
package com.talrivex.res.asgn.activity;

import android.content.Intent;
import android.view.View;

import com.talrivex.ui.util.ValueConverter;
import com.talrivex.ui.view.SpinnerSelectView;

class IptvFactoryClickListener implements View.OnClickListener {

    IptvFactoryClickListener(ResConfirmSXFragment fragment, View view, SpinnerSelectView spinner) {
        this.fragment = fragment;
        this.view = view;
        this.spinner = spinner;
    }

    final ResConfirmSXFragment fragment;
    final View view;
    final SpinnerSelectView spinner;

    @Override
    public void onClick(View v) {
        // Records the tapped block in the fragment's shared field before launching; a later tap on
        // another block overwrites it.
        fragment.selectorIptvInfoLayout = view;
        Intent intent = new Intent("com.talrivex.ui.activity.SVOQueryActivity");
        intent.putExtra("operationType", "factory_select");
        intent.putExtra("title", "IPTV厂商");
        // The key and value node names are taken from this block's spinner tags and converted to
        // trimmed strings before they are passed on.
        intent.putExtra("keyNodeName", ValueConverter
                .toTrimmedString(spinner.getKeyTag()));
        intent.putExtra("valueNodeName", ValueConverter
                .toTrimmedString(spinner.getValueTag()));
        // The result returns to the fragment under request code 575.
        fragment.startActivityForResult(intent, 575);
    }
}
