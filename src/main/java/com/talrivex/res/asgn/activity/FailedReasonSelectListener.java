/*
 * Records the selected failed-reason position on the activity, where SubmitWaitClickListener uses
 * it to index its reason list.
 */
package com.talrivex.res.asgn.activity;

import android.view.View;
import android.widget.AdapterView;

class FailedReasonSelectListener implements AdapterView.OnItemSelectedListener {
    final ResAsgn4FTTBActivity activity;

    FailedReasonSelectListener(ResAsgn4FTTBActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position,
            long id) {
        activity.dialogSpinnerIndex = position;
    }

    /**
     * Clearing the selection keeps the last stored index.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
