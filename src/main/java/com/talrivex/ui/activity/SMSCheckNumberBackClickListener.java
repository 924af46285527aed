/*
 * Sends a click on the back control to the activity's normal back handling.
 */
package com.talrivex.ui.activity;

import android.view.View;

class SMSCheckNumberBackClickListener implements android.view.View.OnClickListener {

    final SMSCheckNumberActivity activity;

     SMSCheckNumberBackClickListener(SMSCheckNumberActivity smscheknumberactivity)

     {
         activity=smscheknumberactivity;

     }

	@Override
	public void onClick(View arg0) {

			// The activity's own back behaviour is used, so this button and the hardware back key
			// act the same way.
			activity.onBackPressed();

	}

}
