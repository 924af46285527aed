/*
 * Holds a VLAN row's TextView so that VlanAdapter can refill a recycled row without looking the
 * view up again.
 */
package com.talrivex.res.maintain.activity.hb;

import android.widget.TextView;

class VlanViewHolder {
    private final VlanQueryDialogActivity activity;
    /**
     * 显示的VLAN ID<br/>
     */
    public TextView valueText;

    VlanViewHolder(VlanQueryDialogActivity activity) {
        this.activity = activity;
        valueText = null;
    }
}
