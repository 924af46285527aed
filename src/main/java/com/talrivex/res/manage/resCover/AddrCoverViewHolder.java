/*
 * Caches the name label and delete icon of one inflated row, so AddrCoverAdapter can rebind a
 * recycled view without searching it again.
 */
package com.talrivex.res.manage.resCover;

import android.widget.ImageView;
import android.widget.TextView;

final class AddrCoverViewHolder {
    TextView nameText;
    ImageView deleteIcon;
    final AddrCoverDeviceFragment fragment;

    AddrCoverViewHolder(AddrCoverDeviceFragment fragment) {
        super();
        this.fragment = fragment;
    }
    
}
