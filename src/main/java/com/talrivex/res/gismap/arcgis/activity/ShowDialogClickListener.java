/*
 * Shows the activity's tool dialog on click, reusing the same dialog instance each time.
 */
package com.talrivex.res.gismap.arcgis.activity;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * 
 * <p>
 * 点击展示工具栏
 * </p>
 *
 */
class ShowDialogClickListener implements OnClickListener{
	final ArcgisActivity activity;
	
	ShowDialogClickListener(ArcgisActivity activity){
		this.activity=activity;
	}

	@Override
	public void onClick(View arg0) {
		activity.toolDialog.show();

	}
}
