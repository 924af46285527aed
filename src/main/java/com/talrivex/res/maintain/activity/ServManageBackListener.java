/*
 * Treats a click on the attached view as a back press on ServManageActivity; it is set on the
 * title bar's left button.
 */
package com.talrivex.res.maintain.activity;

import android.view.View;

class ServManageBackListener implements View.OnClickListener {
  
  final ServManageActivity activity;

  ServManageBackListener(ServManageActivity activity) {
    this.activity = activity;
  }

  @Override
	public void onClick(View view) {
	  activity.onBackPressed();
	}
}
