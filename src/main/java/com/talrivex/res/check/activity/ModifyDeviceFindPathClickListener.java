/*
 * Starts path finding on the device fragment. It uses the TJ-specific routine when the user's
 * province code is TJ (ignoring case) and the general routine for any other code. Any exception is
 * logged and shown to the user as a short "path search failed" toast instead of being thrown on.
 */
package com.talrivex.res.check.activity;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.talrivex.ui.models.SysUser;

class ModifyDeviceFindPathClickListener implements View.OnClickListener {
    ModifyDeviceFindPathClickListener(final ModifyDeviceFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        try {
            if ("TJ".equalsIgnoreCase(SysUser.getProvinceCode())
                    || "TJ".equalsIgnoreCase(SysUser.getProvinceCode())) {
                fragment.findPath4TJ();
            } else {
                fragment.findPath();
            }
        } catch (Exception ex) {
            Log.e("ModifyDeviceFindPathClickListener", "Path search failed", ex);
            Toast.makeText(v.getContext(), "路径查找失败！", Toast.LENGTH_SHORT).show();
        }
    }

    final ModifyDeviceFragment fragment;
}
