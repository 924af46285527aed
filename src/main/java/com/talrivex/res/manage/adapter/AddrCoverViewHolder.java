/*
 * Caches one address-cover row's views so getView skips repeated lookups on recycled rows.
 */
package com.talrivex.res.manage.adapter;

import android.view.View;
import android.widget.TextView;

class AddrCoverViewHolder {
    View     nextAddrView;
    View     addCoverView;
    View     coverDetailView;
    TextView addrInfoView;
    TextView shoerView;
    TextView detailAddrView;
}
