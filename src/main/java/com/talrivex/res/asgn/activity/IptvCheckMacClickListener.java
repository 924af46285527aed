/*
 * Click handler that asks the fragment to check the MAC entered in one IPTV block's spinner,
 * passing the IPTV type and that block's view.
 */
package com.talrivex.res.asgn.activity;

import android.view.View;

import com.talrivex.ui.view.QrSpinnerSelectView;

class IptvCheckMacClickListener implements View.OnClickListener {

    IptvCheckMacClickListener(ResConfirmSXFragment fragment, QrSpinnerSelectView spinner, View view) {
        this.fragment = fragment;
        this.spinner = spinner;
        this.view = view;
    }

    final ResConfirmSXFragment fragment;
    final QrSpinnerSelectView spinner;
    final View view;

    @Override
    public void onClick(View v) {
        // The key text is read at click time, so the check uses whatever is in the spinner when
        // the button is pressed.
        fragment.checkMac(spinner.getKeyText(), "IPTV", view);
    }
}
