/*
 * Click handler for the ONT use-old-terminal checkbox: checking it queries the old terminal, and
 * unchecking it clears the ONT block and makes its spinners editable again.
 */
package com.talrivex.res.asgn.activity;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

class OntUseOldTermClickListener implements View.OnClickListener {

    OntUseOldTermClickListener(ResConfirmSXFragment fragment) {
        this.fragment = fragment;
    }

    final ResConfirmSXFragment fragment;

    @Override
    public void onClick(View v) {
        // A checkbox toggles before its click listener runs, so isChecked here reflects the new
        // state.
        if (fragment.mCkbOntUseOldTerm.isChecked()) {
            fragment.queryOntOldTerminal();
        } else {
            // The MAC spinner and EID label are passed as the views that clearViewData must not
            // clear.
            List<View> notDeleteViewList = new ArrayList<View>();
            notDeleteViewList.add(fragment.mOntMacSpinner);
            notDeleteViewList.add(fragment.mOntEidLabel);
            fragment.clearViewData(fragment.mOntInfoLayout, notDeleteViewList);
            // Entry is turned back on for the MAC, factory and template spinners through both
            // setEditable and setEtEnabled.
            fragment.mOntMacSpinner.setEditable(true);
            fragment.mOntMacSpinner.setEtEnabled(true);
            fragment.mOntFactorySpinner.setEditable(true);
            fragment.mOntFactorySpinner.setEtEnabled(true);
            fragment.mOnttempleteSpinner.setEditable(true);
            fragment.mOnttempleteSpinner.setEtEnabled(true);
        }
    }
}
