/*
 * Keeps the row position it was created for and, on click, passes it to the owning adapter's
 * next-address listener when that listener is non-null.
 */
package com.talrivex.res.manage.adapter;

import android.view.View;

class NextAddrClickListener implements View.OnClickListener {
    final AddrCoverAdapter owner;
    final int              position;

    NextAddrClickListener(AddrCoverAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (owner.nextAddrListener != null) {
            owner.nextAddrListener.onNextAddr(position);
        }
    }
}
