/*
 * Holds the name TextView of a personnel row so PersonnelAdapter can rebind recycled views.
 */
package com.talrivex.ui.activity;

import android.widget.TextView;

class PersonnelItemHolder {
    public TextView nameView;
}
