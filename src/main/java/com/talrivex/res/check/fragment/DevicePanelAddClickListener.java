/*
 * Handles the add action of the device panel. For province code TJ it first checks the current
 * user's allowed operations, then either shows a no-permission toast or calls the presenter's
 * dismiss.
 */
package com.talrivex.res.check.fragment;

import android.view.View;

import com.talrivex.ui.cache.MosApp;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.AlertDialog;

class DevicePanelAddClickListener implements View.OnClickListener {

    // ----------------------------------------
    // Domain Attributes
    // ----------------------------------------
    final DevicePanel4BigResFragment fragment;

    // ----------------------------------------
    // Class Constructors
    // ----------------------------------------
    DevicePanelAddClickListener(DevicePanel4BigResFragment fragment) {
        this.fragment = fragment;
    }

    // ----------------------------------------
    // Business Accessors
    // ----------------------------------------
    @Override
    public void onClick(View v) {
    	// StringUtil.valueOf gives the session key as the string used to look up the user's
    	// operations.
    	String sessionKey = StringUtil.valueOf(MosApp.getInstance().getSessionKey());
    	// The rights check applies only to province TJ, with case ignored. Every other province
    	// goes straight to the else branch without reading operations.
    	if("TJ".equalsIgnoreCase(SysUser.getProvinceCode()) && !SysUser.getOperations(sessionKey).contains("add")){
    		AlertDialog.makeToast(fragment.getActivity(), AlertDialog.MsgType.INFO, "您没有权限,请联系管理员!").show();
    		return;
    	}else{
    		fragment.mPresenter.dismiss();
    	}
    }

}
