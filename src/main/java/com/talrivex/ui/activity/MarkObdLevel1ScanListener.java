package com.talrivex.ui.activity;

import android.content.Intent;
import android.view.View;

import com.talrivex.framework.activity.CaptureActivity;

/**
 * OBD扫描点击事件.
 */
class MarkObdLevel1ScanListener implements View.OnClickListener
{

    /**
     * The Mark activity.
     */
    private final MarkActivity activity;

    /**
     * Instantiates a new Mark obd level 1 scan listener.
     *
     * @param markActivity the mark activity
     */
    MarkObdLevel1ScanListener(MarkActivity markActivity)
    {
        this.activity = markActivity;
    }

    @Override
    public void onClick(View v)
    {
        Intent intent = new Intent(this.activity, CaptureActivity.class);
        intent.putExtra("isFirstRun", false);
        // isFirstRun=false is passed to the capture screen. The scan result comes back to the
        // activity's onActivityResult under request code 592.
        this.activity.startActivityForResult(intent, 592);
    }
}
