/*
 * Click handler that starts submission through the edit activity's presenter and does no work of
 * its own before that call.
 */
package com.talrivex.res.businesshall.activity;

import android.view.View;

class AdvertEditSubmitListener implements View.OnClickListener {
    final AdvertEditFragmentActivity activity;

    AdvertEditSubmitListener(AdvertEditFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.mEditPresenter.submit();
    }
}
