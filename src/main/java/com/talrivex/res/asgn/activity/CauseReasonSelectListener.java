/*
 * Applies a picked cause reason. The chosen position selects the display text from mUserReasonList
 * and the code and description from the same row of mUserReasonAry, so the list and the array must
 * be kept in the same order.
 */
package com.talrivex.res.asgn.activity;

import android.widget.TextView;

import com.talrivex.ui.adapter.PositionCallback;

class CauseReasonSelectListener implements PositionCallback {
    final ResConfirmSXFragment fragment;
    final TextView reasonView;

    CauseReasonSelectListener(ResConfirmSXFragment fragment, TextView reasonView) {
        this.fragment = fragment;
        this.reasonView = reasonView;
    }

    @Override
    public void onItemAction(int position) {
        // Negative positions are ignored, and the previous cause code, description and text stay
        // in place.
        if (position >= 0 && position <= fragment.mUserReasonList.size()) {
            fragment.causeReason = (String) fragment.mUserReasonList.get(position);
            this.reasonView.setText(fragment.causeReason);
            fragment.causeCode = fragment.mUserReasonAry[position][0];
            fragment.causeDes = fragment.mUserReasonAry[position][1];
        }

    }
}
