/*
 * Audits the work order when the activity's checkbox is ticked and changes it otherwise, so the
 * checkbox state at click time picks the action.
 */
package com.talrivex.res.asgn.activity;

import android.view.View;

class AuditOrChangeClickListener implements View.OnClickListener {
    final ChangeWorkOrderActivity activity;

    AuditOrChangeClickListener(ChangeWorkOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.checkBox.isChecked()) {
            activity.auditWo();
        } else {
            activity.changeWo();
        }
    }
}
