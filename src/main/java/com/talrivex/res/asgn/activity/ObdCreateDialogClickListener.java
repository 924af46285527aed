/*
 * Calls the activity's CreateDialog on each click and shows the returned dialog at once; nothing
 * is kept here.
 */
package com.talrivex.res.asgn.activity;

import android.view.View;

class ObdCreateDialogClickListener implements View.OnClickListener {

    final ObdAsgnFragmentActivity activity;

    ObdCreateDialogClickListener(final ObdAsgnFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.CreateDialog().show();
    }
}
