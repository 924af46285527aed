/*
 * Handler that acts on the work-order list fragment for two message codes. Code 1 shows the
 * resource-wait popup below its anchor view. Code 2 copies the latitude and longitude of the
 * fragment's current location into the GPS input dialog through refreshData.
 */
package com.talrivex.res.asgn.activity;

import android.os.Handler;
import android.os.Message;

class WoList4HBHandler extends Handler {

    WoList4HBHandler(WoList4HBFragment woList4HBFragment) {
        this.fragment = woList4HBFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if (1 == msg.what) {
            // The popup is shown only if it exists, is not already visible and has an anchor, so
            // repeated code-1 messages do not show it twice.
            if ((this.fragment.mResWaitPop != null) && (!this.fragment.mResWaitPop.isShowing())
                    && (this.fragment.anchorResWaitView != null)) {
                this.fragment.mResWaitPop.showAsDropDown(this.fragment.anchorResWaitView);
            }
        } else if ((2 == msg.what) && (this.fragment.mGpsInputDialogView != null)) {
            this.fragment.refreshData(this.fragment.mGpsInputDialogView, "lat",
                    this.fragment.mLocation.getLatitude());
            this.fragment.refreshData(this.fragment.mGpsInputDialogView, "lng",
                    this.fragment.mLocation.getLongitude());
        }
    }

    private WoList4HBFragment fragment;
}
