package com.talrivex.res.check.fragment;

import android.widget.CompoundButton;

import com.talrivex.ui.util.StringUtil;

/**
 * 是否检测二维码: stores "Y"/"N" under the checkbox's tag, as initView does for the first state.
 */
class QrCodeCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final DeviceInspectFragment fragment;

    QrCodeCheckedListener(DeviceInspectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        fragment.mDeviceInspectFragmentPresenter.putExtra(StringUtil.asString(button.getTag()),
                isChecked ? "Y" : "N");
    }
}
