/*
 * Click listener whose onClick does nothing; setTitleBar attaches it to the right title-bar
 * button.
 */
package com.talrivex.ui.base;

import android.view.View;

class BlankClickListener implements View.OnClickListener {
    final BaseListActivity activity;
    BlankClickListener(BaseListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }

}
