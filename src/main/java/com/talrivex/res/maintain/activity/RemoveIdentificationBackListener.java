/*
 * Treats a click on the attached view as a back press on RemoveIdentificationActivity.
 */
package com.talrivex.res.maintain.activity;

import android.view.View;

class RemoveIdentificationBackListener implements View.OnClickListener {
  
  final RemoveIdentificationActivity activity;

  RemoveIdentificationBackListener(RemoveIdentificationActivity activity) {
    this.activity = activity;
  }

  @Override
	public void onClick(View view) {
	  activity.onBackPressed();
	}
}
