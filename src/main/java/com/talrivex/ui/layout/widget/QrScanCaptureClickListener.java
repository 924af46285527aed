/*
 * Starts CaptureActivity when a QrScanSearchView4C is clicked. It launches through the owner's
 * target with startActivityForResult and request code 0, so the result returns to that target's
 * onActivityResult. The Intent is built from the owner view's own Context.
 */
package com.talrivex.ui.layout.widget;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.view.View;

import com.talrivex.framework.activity.CaptureActivity;

class QrScanCaptureClickListener implements android.view.View.OnClickListener
{
    final QrScanSearchView4C owner;

    QrScanCaptureClickListener(QrScanSearchView4C owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(View v)
    {
        Intent intent = new Intent(this.owner.getContext(),
                CaptureActivity.class);
        // Only an Activity or a framework android.app.Fragment target can launch it; any other
        // target, null included, makes the click do nothing.
        if (this.owner.target instanceof Activity)
        {
            ((Activity) this.owner.target).startActivityForResult(intent, 0);
        }
        else if (this.owner.target instanceof Fragment)
        {
            ((Fragment) this.owner.target).startActivityForResult(intent, 0);
        }
    }
}
