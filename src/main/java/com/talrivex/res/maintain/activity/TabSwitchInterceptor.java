package com.talrivex.res.maintain.activity;

import com.talrivex.ui.fragment.DeviceBaseInfoFragment;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.AlertDialog.MsgType;
import com.talrivex.ui.view.OnPageTitleSelectListener;

/**
 * Vetoes tab title selection in LineArrangeActivity. For province SX, while the
 * DeviceBaseInfoFragment has no saved coordinates, choosing any tab except the first shows a
 * warning and is blocked.
 */
class TabSwitchInterceptor implements OnPageTitleSelectListener {

  final LineArrangeActivity activity;
  final DeviceBaseInfoFragment fragment;

  TabSwitchInterceptor(LineArrangeActivity activity,
      DeviceBaseInfoFragment fragment) {
    this.activity = activity;
    this.fragment = fragment;
  }

  @Override
  public boolean onPageTitleSelect(int index) {
    // 山西未保存坐标时，不允许切换到第一页以外的页签
    boolean isHasDeviceLatlng = fragment.isHasDeviceLatlng();
    boolean isSuccess = index == 0;
    if (!isHasDeviceLatlng && !isSuccess) {
      if ("SX".equalsIgnoreCase(SysUser.getProvinceCode())) {
        AlertDialog.makeToast(activity, MsgType.WARN,
            "界面不能切换使用[在线用户]和[端子使用情况]，请在保存坐标信息后尝试！").show();
        // true marks the switch as blocked only here; index 0, saved coordinates and other
        // provinces all fall through to false.
        return true;
      }
    }

    return false;
  }
}
