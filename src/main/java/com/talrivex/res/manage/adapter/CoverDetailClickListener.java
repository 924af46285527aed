/*
 * Holds a row position and, on click, reports it to the owning adapter's cover-detail listener,
 * which is read at click time and may be null.
 */
package com.talrivex.res.manage.adapter;

import android.view.View;

class CoverDetailClickListener implements View.OnClickListener {
    final AddrCoverAdapter owner;
    final int              position;

    CoverDetailClickListener(AddrCoverAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (owner.coverDetailListener != null) {
            owner.coverDetailListener.onCoverDetail(position);
        }
    }
}
