package com.talrivex.res.check.fragment;

import android.widget.CompoundButton;

import com.talrivex.ui.util.StringUtil;

/**
 * 是否采纳: stores "Y"/"N" under the checkbox's tag. Adopting means the code was inspected, so
 * the inspect box is checked too.
 */
class AdoptCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final DeviceInspectFragment fragment;

    AdoptCheckedListener(DeviceInspectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        fragment.mDeviceInspectFragmentPresenter.putExtra(StringUtil.asString(button.getTag()),
                isChecked ? "Y" : "N");
        if (isChecked) {
            fragment.mCbxIsInspectQrCode.setChecked(true);
        }
    }
}
