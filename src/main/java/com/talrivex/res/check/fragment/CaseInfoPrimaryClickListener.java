/*
 * Maps a click on the case info screen's primary control to the presenter's reset. The presenter
 * must implement StateListener.
 */
package com.talrivex.res.check.fragment;

import android.view.View;

import com.talrivex.res.check.presenter.StateListener;

class CaseInfoPrimaryClickListener implements View.OnClickListener {
    final CaseInfoFragment fragment;

    CaseInfoPrimaryClickListener(CaseInfoFragment caseInfoFragment) {
        fragment = caseInfoFragment;
    }

    @Override
    public void onClick(View v) {
        ((StateListener) fragment.mPresenter).reset();
    }
}
