/*
 * Forwards the click straight to the fragment's deleteResCover without setting any fields first,
 * so that call works on whatever the fragment already holds.
 */
package com.talrivex.res.manage.resCover;

import android.view.View;

class AddrCoverDeleteClickListener implements View.OnClickListener {
    final AddrCoverDeviceFragment fragment;

    AddrCoverDeleteClickListener(AddrCoverDeviceFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.deleteResCover();        
    }

}
