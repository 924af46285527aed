package com.talrivex.ui.activity;

import android.content.Intent;
import android.view.View;

import com.talrivex.framework.activity.CaptureActivity;

/**
 * ODP扫描事件.
 */
class MarkOdpScanListener implements View.OnClickListener
{

    /**
     * The Mark activity.
     */
    private final MarkActivity activity;

    /**
     * Instantiates a new Mark odp scan listener.
     *
     * @param markActivity the mark activity
     */
    MarkOdpScanListener(MarkActivity markActivity)
    {
        this.activity = markActivity;
    }

    @Override
    public void onClick(View v)
    {
        Intent intent = new Intent(this.activity, CaptureActivity.class);
        intent.putExtra("isFirstRun", false);
        // isFirstRun=false is passed to the capture screen. The scan result comes back to the
        // activity's onActivityResult under request code 593.
        this.activity.startActivityForResult(intent, 593);
    }
}
