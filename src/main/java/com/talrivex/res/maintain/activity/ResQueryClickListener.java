/*
 * Starts a resource query with the text in ResQueryInfoActivity's search view as queryName.
 */
package com.talrivex.res.maintain.activity;

import android.content.Intent;
import android.view.View;

import com.talrivex.ui.util.StringUtil;

class ResQueryClickListener implements View.OnClickListener {

  final ResQueryInfoActivity activity;

  ResQueryClickListener(ResQueryInfoActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    String queryKey = StringUtil.asString(activity.mQrScanSearchView
        .getText());
    Intent data = activity.getIntent();
    // Reuses the launching intent so its other extras are kept, and makes a new one only when it
    // is null.
    if (data == null) {
      data = new Intent();
    }
    data.putExtra("queryName", queryKey);
    activity.mResQueryListPresenter.readIntent(data);
    // Loads after readIntent so that the new queryName is used.
    activity.mResQueryListPresenter.loadData();
  }
}
