/*
 * Opens the nearby resource screen through an implicit intent action string, passing on the given
 * extras, and expects its result under request code 561.
 */
package com.talrivex.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class NearbyResourceClickListener implements View.OnClickListener
{
	
	final Bundle extras;
	final GeneralDeviceQueryActivity activity;
	
	NearbyResourceClickListener(GeneralDeviceQueryActivity activity,
		Bundle extras)
	{
		this.extras = extras;
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v)
	{
		Intent intent = new Intent("com.talrivex.res.gismap.activity.baidu.NearbyResourceActivity");
		intent.putExtras(extras);
		activity.startActivityForResult(intent,
			561);
	}
	
}
