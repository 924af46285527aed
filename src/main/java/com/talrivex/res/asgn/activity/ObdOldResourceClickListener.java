/*
 * Opens OldResourceActivity with the activity's soNbr and serviceName. woId is added only when the
 * current step id is "SP0000", so at any other step the screen gets no woId extra.
 */
package com.talrivex.res.asgn.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class ObdOldResourceClickListener implements View.OnClickListener {

    final ObdAsgnFragmentActivity activity;

    ObdOldResourceClickListener(final ObdAsgnFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.activity, OldResourceActivity.class);
        Bundle bundle = new Bundle();
        // This is an exact, case-sensitive match, unlike the save listener, which compares step
        // ids ignoring case.
        if ("SP0000".equals(this.activity.mStepId)) {
            bundle.putString("soNbr", this.activity.mSoNbr);
            bundle.putString("woId", this.activity.mWoId);
            bundle.putString("serviceName", this.activity.serviceName);
        } else {
            bundle.putString("soNbr", this.activity.mSoNbr);
            bundle.putString("serviceName", this.activity.serviceName);
        }
        intent.putExtras(bundle);
        this.activity.startActivity(intent);
    }
}
