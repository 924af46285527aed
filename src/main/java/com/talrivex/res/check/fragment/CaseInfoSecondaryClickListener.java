/*
 * Maps a click on the case info screen's secondary control to the presenter's dismiss. The cast
 * requires a StateListener presenter.
 */
package com.talrivex.res.check.fragment;

import android.view.View;

import com.talrivex.res.check.presenter.StateListener;

class CaseInfoSecondaryClickListener implements View.OnClickListener {
    final CaseInfoFragment fragment;

    CaseInfoSecondaryClickListener(CaseInfoFragment caseInfoFragment) {
        fragment = caseInfoFragment;
    }

    @Override
    public void onClick(View v) {
        ((StateListener) fragment.mPresenter).dismiss();
    }
}
