/*
 * Click handler that clears the search box and then opens the scanning activity for a result.
 */
package com.talrivex.ui.activity;

import android.content.Intent;
import android.view.View;

import com.talrivex.framework.activity.CaptureActivity;

class CaptureClickListener implements View.OnClickListener
{
    
    final GeneralDeviceSelectedActivity activity;
    
    CaptureClickListener(GeneralDeviceSelectedActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v)
    {
        activity.searchView.setText("");
        Intent scaIntent = new Intent(activity, CaptureActivity.class);
        scaIntent.putExtra("isFirstRun", false);
        // Under standard Android behaviour, the scanner's result comes back to this activity's
        // onActivityResult with request code 1.
        activity.startActivityForResult(scaIntent, 1);
    }
}
