/*
 * Click handler that starts a path search on the owning fragment. It calls findPath4TJ when the
 * user's province code is "TJ" in any case, and findPath for every other code. Any exception is
 * logged and reported with a short toast.
 */
package com.talrivex.res.check.activity;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.talrivex.ui.models.SysUser;

class FindPathClickListener implements View.OnClickListener{

	final ModifyDeviceFragment fragment;
	
	FindPathClickListener(ModifyDeviceFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		try {
			if ("TJ".equalsIgnoreCase(SysUser.getProvinceCode())) {
				fragment.findPath4TJ();
				// The early return stops the TJ case from also running the general search.
				return;
			}
			fragment.findPath();
		} catch (Exception e) {
			Log.e("FindPathClickListener", "path search failed", e);
			Toast.makeText(view.getContext(), "路径查找失败！", Toast.LENGTH_SHORT).show();
		}
	}
	
}
