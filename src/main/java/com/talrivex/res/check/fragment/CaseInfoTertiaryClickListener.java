/*
 * Maps a click on the case info screen's tertiary control to the presenter's onFinish. The
 * presenter must implement StateListener.
 */
package com.talrivex.res.check.fragment;

import android.view.View;

import com.talrivex.res.check.presenter.StateListener;

class CaseInfoTertiaryClickListener implements View.OnClickListener {
    final CaseInfoFragment fragment;

    CaseInfoTertiaryClickListener(CaseInfoFragment caseInfoFragment) {
        fragment = caseInfoFragment;
    }

    @Override
    public void onClick(View v) {
        ((StateListener) fragment.mPresenter).onFinish();
    }
}
