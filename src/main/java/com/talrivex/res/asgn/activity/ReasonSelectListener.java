/*
 * Records a return reason picked from a list: the item text becomes causeReason and is shown in
 * reasonView, while causeCode and causeDes come from the same row of mUserReasonAry.
 */
package com.talrivex.res.asgn.activity;

import android.widget.TextView;

import com.talrivex.ui.adapter.PositionCallback;

import java.util.List;

class ReasonSelectListener implements PositionCallback {

    ReasonSelectListener(TerminalReceiveActivity activity, List items, TextView reasonView) {
        this.activity = activity;
        this.items = items;
        this.reasonView = reasonView;
    }

    final TerminalReceiveActivity activity;
    final List items;
    final TextView reasonView;

    @Override
    public void onItemAction(int index) {
        if(index >= 0 && index <= items.size()){
            activity.causeReason = (String) items.get(index);
            reasonView.setText(activity.causeReason);
            // ConfirmClickListener checks these two fields before rollOut, so items and
            // mUserReasonAry must list reasons in the same order.
            activity.causeCode = activity.mUserReasonAry[index][0];
            activity.causeDes = activity.mUserReasonAry[index][1];
        }
    }
}
