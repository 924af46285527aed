/*
 * Treats a click on the attached view as a back press on ResQueryInfoActivity.
 */
package com.talrivex.res.maintain.activity;

import android.view.View;

class ResQueryInfoBackListener implements View.OnClickListener {
  
  final ResQueryInfoActivity activity;

  ResQueryInfoBackListener(ResQueryInfoActivity activity) {
    this.activity = activity;
  }

  @Override
	public void onClick(View view) {
	  activity.onBackPressed();
	}
}
