/*
 * Sends a click on the case detail's action view to the presenter's handleAction. The cast
 * requires mPresenter to be a ShelfEditPresenter.
 */
package com.talrivex.res.check.fragment;

import android.view.View;

import com.talrivex.res.check.device.ShelfEditPresenter;

class CaseDetailPresenterClickListener implements View.OnClickListener {
    final CaseDetailFragment fragment;

    CaseDetailPresenterClickListener(CaseDetailFragment caseDetailFragment) {
        fragment = caseDetailFragment;
    }

    @Override
    public void onClick(View v) {
        ((ShelfEditPresenter) fragment.mPresenter).handleAction();
    }
}
