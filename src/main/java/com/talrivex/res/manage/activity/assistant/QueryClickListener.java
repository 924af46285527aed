/*
 * Click listener that asks the address-query activity to open its dictionary dialog.
 */
package com.talrivex.res.manage.activity.assistant;

import android.view.View;

class QueryClickListener implements View.OnClickListener {

    final AddrQueryActivity activity;

    QueryClickListener(AddrQueryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openDictionaryDialog();
    }
}
