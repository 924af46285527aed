/*
 * Stores the picked failure reason. The text at that position in mUserReasonList goes into the
 * fragment's causeReason and the label. The first column of the same row of mUserReasonAry becomes
 * causeCode, which BackSubmitClickListener requires.
 */
package com.talrivex.res.asgn.activity;

import android.widget.TextView;

import com.talrivex.res.asgn.view.ItemClickCallback;

class ReasonPickListener implements ItemClickCallback {
    final WoList4HBFragment fragment;
    final TextView reasonView;

    ReasonPickListener(WoList4HBFragment fragment, TextView reasonView) {
        this.fragment = fragment;
        this.reasonView = reasonView;
    }

    @Override
    public void accept(int position) {
        if (position < 0 || position > this.fragment.mUserReasonList.size())
            return;
        this.fragment.causeReason = this.fragment.mUserReasonList.get(position);
        this.reasonView.setText(this.fragment.causeReason);
        this.fragment.causeCode = this.fragment.mUserReasonAry[position][0];
    }
}
