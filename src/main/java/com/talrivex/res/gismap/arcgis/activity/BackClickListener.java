/*
 * Handles a click on the back control by passing it to the activity's own back handling, so
 * closing behaves like the hardware back key.
 */
package com.talrivex.res.gismap.arcgis.activity;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * 
 * <p>
 * 点击返回，退出Activity
 * </p>
 *
 */
class BackClickListener implements OnClickListener{
	final ArcgisActivity activity;
	
	BackClickListener(ArcgisActivity activity){
		this.activity=activity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();

	}

}
