/*
 * Passes the tapped list row's position, unchanged, to the presenter's setState. parent, view and
 * id are ignored. mPresenter must implement StateListener.
 */
package com.talrivex.res.check.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.talrivex.res.check.presenter.StateListener;

class CaseInfoItemClickListener implements AdapterView.OnItemClickListener {
    final CaseInfoFragment fragment;

    CaseInfoItemClickListener(CaseInfoFragment caseInfoFragment) {
        fragment = caseInfoFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ((StateListener) fragment.mPresenter).setState(position);
    }
}
