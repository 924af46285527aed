/*
 * Handles the receipt button on ResConfirmSXFragment. Work items of type "502" submit the receipt
 * at once. Every other type starts a location fix and schedules a one-shot PositionTimerTask that
 * signals the fragment's handler after a one-second delay.
 */
package com.talrivex.res.asgn.activity;

import android.view.View;

import com.talrivex.ui.base.BaseClickListener;
import com.talrivex.ui.view.AlertDialog;

import java.util.Timer;

class LocationReceiptClickListener extends BaseClickListener
{

    final ResConfirmSXFragment fragment;

    LocationReceiptClickListener(ResConfirmSXFragment resconfirmsxfragment)
    {
        fragment = resconfirmsxfragment;
    }

    @Override
    public void onClick(View v)
    {
        super.onClick(v);
        // Type "502" skips location entirely.
        if("502".equalsIgnoreCase(fragment.workItemType))
        {
            fragment.receiptReq();
        } else
        {
            // While a location fix is in progress, a repeat tap only shows an info toast and
            // returns before startLocation can be called again.
            if(fragment.isStartLocation)
            {
                AlertDialog.makeToast(fragment.mActivity, AlertDialog.MsgType.INFO, "正在获取位置信息,请勿重复回单!").show();
                return;
            }
            fragment.startLocation();
            // A timer is only created when none exists; PositionTimerTask nulls the field after
            // firing, which lets the next tap schedule a new one.
            if(fragment.mPositionTimer == null)
            {
                PositionTimerTask task = new PositionTimerTask(this);
                fragment.mPositionTimer = new Timer();
                fragment.mPositionTimer.schedule(task, 1000L);
            }
        }
    }
}
