/*
 * On each click, asks the activity for its failed-return dialog through getWoFailedReturnDialog
 * and shows it.
 */
package com.talrivex.res.asgn.activity;

import android.view.View;

class ObdWoFailedShowClickListener implements View.OnClickListener {

    final ObdAsgnFragmentActivity activity;

    ObdWoFailedShowClickListener(final ObdAsgnFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.getWoFailedReturnDialog().show();
    }
}
