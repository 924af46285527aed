/*
 * Treats a click on the attached view as a back press on LineArrangeActivity.
 */
package com.talrivex.res.maintain.activity;

import android.view.View;

class LineArrangeBackListener implements View.OnClickListener {

  final LineArrangeActivity activity;
  
  LineArrangeBackListener(LineArrangeActivity activity) {
    this.activity = activity;
  }
  
  @Override
	public void onClick(View view) {
		activity.onBackPressed();
	}
}
