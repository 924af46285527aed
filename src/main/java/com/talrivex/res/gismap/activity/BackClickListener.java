/*
 * Click listener that sends any click to the owning activity's onBackPressed, and is used for the
 * title bar's back button.
 */
package com.talrivex.res.gismap.activity;

import android.view.View;

class BackClickListener implements View.OnClickListener {
  final CommunityFragmentActivity activity;

  BackClickListener(CommunityFragmentActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View v)
  {
    this.activity.onBackPressed();
  }
}
