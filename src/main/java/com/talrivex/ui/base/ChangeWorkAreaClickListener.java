/*
 * Click listener for the list title area that starts the activity handling the work-area change
 * action, launched from the list activity.
 */
package com.talrivex.ui.base;

import android.content.Intent;
import android.view.View;

class ChangeWorkAreaClickListener implements View.OnClickListener {
    final BaseListActivity activity;

    ChangeWorkAreaClickListener(BaseListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent("com.talrivex.mos.CHANGE_WORK_AREA");
        activity.startActivity(intent);
    }
}
