/*
 * Caches the name view of one manage list row across recycling.
 */
package com.talrivex.res.businesshall.activity;

import android.widget.TextView;

class BusinessHallManageViewHolder {
	TextView nameView;
}
