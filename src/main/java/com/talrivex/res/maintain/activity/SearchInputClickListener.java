package com.talrivex.res.maintain.activity;

import android.view.View;
import android.widget.Toast;

import com.talrivex.ui.layout.widget.EditSearchView4C;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.ViewClickCallback;

/**
 * Checks the number typed in an InfoResultActivity search view, then starts the request through
 * reqData.
 */
class SearchInputClickListener implements ViewClickCallback {
  
  final InfoResultActivity activity;
  final EditSearchView4C searchView;

  SearchInputClickListener(InfoResultActivity activity,
      EditSearchView4C searchView2) {
    this.activity = activity;
    this.searchView = searchView2;
  }

  @Override
  public void onViewClicked(View view) {
    String str = searchView.getData();
    // Input that StringUtil.isEmpty rejects gets a short toast, and no request is sent.
    if (StringUtil.isEmpty(str)) {
      Toast.makeText(activity, "请输入号码", Toast.LENGTH_SHORT).show();
      return;
    }

    activity.reqData(str);
  }
}
