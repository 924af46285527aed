/*
 * Empty click handler; any view it is set on reacts to clicks with no action.
 */
package com.talrivex.res.grid.activity;

import android.view.View;

class CPNOrderItemQueryNoopClickListener implements View.OnClickListener {
    final CPNOrderItemActivity activity;

    CPNOrderItemQueryNoopClickListener(CPNOrderItemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }
}
