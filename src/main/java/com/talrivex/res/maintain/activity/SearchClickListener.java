/*
 * Runs a typed search in ServManageActivity against whichever tab is visible, found by checking
 * getUserVisibleHint on every fragment. The current-resource and recent-resource tabs receive the
 * text through their presenters. The RouteListInfo, NmsInfo and MarkInfo tabs only send the
 * indicator back to the first tab. ServManageActivity.onActivityResult repeats this pattern for
 * scanned barcodes, using queryBySn and setSn instead.
 */
package com.talrivex.res.maintain.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.talrivex.res.maintain.fragment.CurrentResFragment;
import com.talrivex.res.maintain.fragment.MarkInfoFragment;
import com.talrivex.res.maintain.fragment.NmsInfoFragment;
import com.talrivex.res.maintain.fragment.RecentResFragment;
import com.talrivex.ui.fragment.RouteListInfoFragment;
import com.talrivex.ui.util.StringUtil;

class SearchClickListener implements View.OnClickListener {
     
  final ServManageActivity activity;
   
  SearchClickListener(ServManageActivity activity) {
    this.activity = activity;
  }
   
  @Override
  public void onClick(View view) {
    Intent intent = activity.getIntent();

    //取得条码,在进行查询时只会使用其中一个关键字；
    //当通过条码方式的时候取得的关键是为条码编号，
    //而输入框查询的时候条码编号重置为 空
    String keyName = StringUtil.asString(activity.mQrScanSearchView.getText());
    intent.putExtra("keyName", keyName);
    intent.putExtra("barCode", "");
    // 获得当前的显示的那个Fragment
    for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
      //判断为呗选中
      if (fragment instanceof CurrentResFragment && fragment.getUserVisibleHint()) {
        activity.currentResFragment = (CurrentResFragment) fragment;
        // The current tab runs the query at once, while the recent tab only stores the number
        // through setAccNbr.
        activity.currentResPresenter.queryByAccNbr(keyName);
      } // 查询历史资源
      else if (fragment instanceof RecentResFragment && fragment.getUserVisibleHint()) {
        activity.recentResFragment = (RecentResFragment) fragment;  
        activity.recentResPresenter.setAccNbr(keyName);
        
      }
      else if (fragment instanceof RouteListInfoFragment && fragment.getUserVisibleHint()) {
        activity.routeListInfoFragment = (RouteListInfoFragment) fragment;
     
        // indicator is null in the SX layout, which adds only a CurrentResFragment.
        activity.indicator.setCurrentItem(0);
      }
      else if (fragment instanceof NmsInfoFragment && fragment.getUserVisibleHint()) {
        activity.nmsInfoFragment = (NmsInfoFragment) fragment;
        activity.indicator.setCurrentItem(0);
      } else if (fragment instanceof MarkInfoFragment && fragment.getUserVisibleHint()) {
        activity.markInfoFragment = (MarkInfoFragment) fragment;
        activity.indicator.setCurrentItem(0);
      }
    }
  }
}
