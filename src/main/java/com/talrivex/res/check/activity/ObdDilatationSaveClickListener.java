/*
 * Passes the save click to OBDDilatationActivity's presenter for submission. The presenter must
 * implement CancelListener, or the cast throws ClassCastException.
 */
package com.talrivex.res.check.activity;

import android.view.View;

import com.talrivex.res.check.presenter.CancelListener;

class ObdDilatationSaveClickListener implements View.OnClickListener {
    final OBDDilatationActivity activity;

    ObdDilatationSaveClickListener(OBDDilatationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ((CancelListener) activity.mPresenter).submit();
    }
}
