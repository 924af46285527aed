/*
 * Starts a barcode or QR scan: it clears the activity's search box and then launches the capture
 * screen for a result.
 */
package com.talrivex.ui.activity;

import android.content.Intent;
import android.view.View;

import com.talrivex.framework.activity.CaptureActivity;

class QueryAddr8ScanClickListener implements View.OnClickListener{

    final QueryAddr8Activity activity;

    QueryAddr8ScanClickListener(QueryAddr8Activity queryaddraddactivity)

    {
        activity=queryaddraddactivity;

    }

	@Override
	public void onClick(View v) {

		    // The box is emptied first so that text from an earlier search does not stay alongside
		    // whatever the scan returns.
		    activity.mQrSearch.setText("");
			//扫描条形码或二维码
			  Intent in = new Intent(activity, CaptureActivity.class);
		        // The extra tells the capture screen that this launch is not a first run.
		        in.putExtra("isFirstRun", false);
		        // Request code 1 identifies this scan when its result comes back to the activity.
		        activity.startActivityForResult(in,1);

	}

}
