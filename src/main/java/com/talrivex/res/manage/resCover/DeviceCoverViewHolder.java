/*
 * Caches one row's name label and delete icon, so DeviceCoverAdapter can rebind a recycled view
 * without new lookups.
 */
package com.talrivex.res.manage.resCover;

import android.widget.ImageView;
import android.widget.TextView;

final class DeviceCoverViewHolder {
	TextView nameText;
	ImageView deleteIcon;
	final DeviceCoverAddrFragment fragment;

	DeviceCoverViewHolder(DeviceCoverAddrFragment fragment) {
		super();
		this.fragment = fragment;
	}

}
