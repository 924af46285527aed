/*
 * On every load completion, whatever responseCode and resp hold, calls onRetry on the case info
 * presenter. That presenter must implement StateListener, or the cast throws.
 */
package com.talrivex.res.check.fragment;

import com.talrivex.res.check.presenter.StateListener;
import com.talrivex.ui.view.OnLoadCompleteListener;

class CaseInfoCompleteListener implements OnLoadCompleteListener {
    final CaseInfoFragment fragment;

    CaseInfoCompleteListener(CaseInfoFragment caseInfoFragment) {
        fragment = caseInfoFragment;
    }

    @Override
    public void complete(int responseCode, Object resp) {
        ((StateListener) fragment.mPresenter).onRetry();
    }
}
