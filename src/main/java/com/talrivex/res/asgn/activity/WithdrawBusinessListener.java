/*
 * Records the return-to-business choice as text in the activity's selectedOption; the click itself
 * sends nothing.
 */
package com.talrivex.res.asgn.activity;

import android.view.View;

class WithdrawBusinessListener implements View.OnClickListener {
    final RefundDialogActivity activity;

    WithdrawBusinessListener(final RefundDialogActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.selectedOption = "退回营业";
    }
}
