/*
 * One-shot timer task for LocationReceiptClickListener. It sends empty message 1 to the fragment's
 * handler, then cancels the fragment's timer and clears the field so a later tap can schedule
 * again.
 */
package com.talrivex.res.asgn.activity;

import java.util.TimerTask;

class PositionTimerTask extends TimerTask
{

    final LocationReceiptClickListener listener;

    PositionTimerTask(LocationReceiptClickListener locationreceiptclicklistener)
    {
        listener = locationreceiptclicklistener;
    }

    @Override
    public void run()
    {
        // This runs on the timer thread, so the UI work is handed to the handler rather than done
        // here.
        listener.fragment.mHandler.sendEmptyMessage(1);
        listener.fragment.mPositionTimer.cancel();
        listener.fragment.mPositionTimer = null;
    }
}
