package com.talrivex.res.check.activity;

import android.view.View;

import com.talrivex.ui.models.SysUser;

class RouteFindClickListener implements View.OnClickListener {
    RouteFindClickListener(final ModifyDeviceFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Province code TJ, in any case, uses findPath4TJ and every other province uses findPath. Any
     * exception from either is caught here.
     */
    public void onClick(View v) {
        try {
            if ("TJ".equalsIgnoreCase(SysUser.getProvinceCode())
                    || "TJ".equalsIgnoreCase(SysUser.getProvinceCode())) {
                fragment.findPath4TJ();
            } else {
                fragment.findPath();
            }
        } catch (Exception ex) {
        }
    }

    final ModifyDeviceFragment fragment;
}
