/*
 * Click handler bound to the title bar's right button; its onClick does nothing.
 */
package com.talrivex.framework.base;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
    final BaseListActivity activity;

    EmptyClickListener(BaseListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }
}
