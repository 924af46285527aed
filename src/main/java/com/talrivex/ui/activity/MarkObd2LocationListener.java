/*
 * Does the same as the OBD1 location tap, but writes the OBD2 location text. GPS off leads to an
 * alert, a latitude of exactly 0 leads to a wait toast, and otherwise the current longitude and
 * latitude are joined by a comma.
 */
package com.talrivex.ui.activity;

import android.view.View;

import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.util.LocationTracker;

/**
 * OBD2定位点击事件.
 */
class MarkObd2LocationListener implements View.OnClickListener
{

    /**
     * The Mark activity.
     */
    private final MarkActivity activity;

    /**
     * Instantiates a new Mark obd 2 location listener.
     *
     * @param markActivity the mark activity
     */
    MarkObd2LocationListener(MarkActivity markActivity)
    {
        this.activity = markActivity;
    }

    @Override
    public void onClick(View v)
    {
        // GPS is tested before the latitude, so the toast appears only once GPS is enabled.
        if (!LocationTracker.getInstance().isGpsEnabled())
        {
            this.activity.showAlertDialog("请在开启GPS功能后尝试！");
        } else if (0D == this.activity.mLocation.getLatitude())
        {
            AlertDialog.makeToast(this.activity, AlertDialog.MsgType.INFO, "正在获取位置信息，请稍后！").show();
        } else
        {
            // The order is longitude first, so a longitude of 120.15 and a latitude of 30.28 give
            // 120.15,30.28.
            this.activity.mTvObd2Location.setText(this.activity.mLocation.getLongitude() + "," + this.activity.mLocation.getLatitude());
        }
    }
}
