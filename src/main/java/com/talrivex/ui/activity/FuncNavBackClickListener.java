/*
 * Makes a click act like the system back key by calling FuncNavActivity's onBackPressed.
 */
package com.talrivex.ui.activity;

import android.view.View;
import android.view.View.OnClickListener;

class FuncNavBackClickListener implements OnClickListener {
    public FuncNavBackClickListener(FuncNavActivity activity) {
        super();

        this.activity = activity;
    }

    final private FuncNavActivity activity;

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
