package com.talrivex.res.maintain.activity;

import com.talrivex.ui.activity.UIViewPager;
import com.talrivex.ui.fragment.DeviceBaseInfoFragment;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.AlertDialog.MsgType;
import com.talrivex.ui.view.OnPageSelectListener;
import com.talrivex.ui.view.ViewPagerSlideTitle;

class PageChangeListener implements OnPageSelectListener {

  final LineArrangeActivity activity;
  final DeviceBaseInfoFragment fragment;
  final UIViewPager pager;
  final ViewPagerSlideTitle title;

  PageChangeListener(LineArrangeActivity activity,
      DeviceBaseInfoFragment fragment, UIViewPager mViewPager,
      ViewPagerSlideTitle mSimpleTitleBar) {
    this.activity = activity;
    this.fragment = fragment;
    this.pager = mViewPager;
    this.title = mSimpleTitleBar;
  }

  @Override
  public void onPageSelect(int index) {
    // 山西未保存坐标时，禁止滑动并回到第一页
    boolean isHasDeviceLatlng = fragment.isHasDeviceLatlng();
    // This does not veto the selection. For SX without saved coordinates, selecting another tab
    // warns, disables swiping and returns to the first tab. Swiping stays off until something else
    // turns it back on.
    if (index != 0 && !isHasDeviceLatlng && "SX".equalsIgnoreCase(SysUser.getProvinceCode())) {
      AlertDialog.makeToast(activity, MsgType.WARN,
          "界面不能切换使用[在线用户]和[端子使用情况]，请在保存坐标信息后尝试！").show();

      pager.setScrollable(false);
      title.setCurrentItem(0);
    }
  }
}
