/*
 * Caches an EID row's TextView so that EidAdapter can refill a recycled row without calling
 * findViewById again.
 */
package com.talrivex.res.maintain.activity.hb;

import android.widget.TextView;

class EidViewHolder {
    private final EidQueryDialogActivity activity;
    /**
     * 显示的名称<br/>
     */
    public TextView valueText;

    EidViewHolder(EidQueryDialogActivity activity) {
        this.activity = activity;
        valueText = null;
    }
}
