/*
 * Reacts to an error code during the welcome flow by logging it. It then shows an info toast for
 * the SX_RH, BJ and JL province codes, or opens MainLoginActivity for any other code. The welcome
 * screen finishes in both cases.
 */
package com.talrivex.ui.activity;

import android.content.Intent;
import android.util.Log;

import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.AlertDialog.MsgType;
import com.talrivex.ui.listener.IntChangeListener;

class WelcomeErrorListener implements IntChangeListener {
	final WelcomeActivity activity;
	
	WelcomeErrorListener(WelcomeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onChanged(int val) {
		Log.v(activity.logTag,"\u7531\u4e8e\u670d\u52a1\u5668\u5f02\u5e38\u53cd\u9988\u542f\u52a8\u767b\u9646\u754c\u9762");
		Log.v(activity.logTag,"what: "+val);
		// equalsIgnoreCase makes bj match BJ. A null province code fails all three checks and
		// takes the login path.
		if (("SX_RH".equalsIgnoreCase(SysUser.getProvinceCode()) || "BJ".equalsIgnoreCase(SysUser.getProvinceCode()) || "JL".equalsIgnoreCase(SysUser.getProvinceCode()))){
			// 验证出现错误时直接提示错误，然后关闭当前登陆界面
			AlertDialog.makeToast(activity, MsgType.INFO, "\u9a8c\u8bc1\u5931\u8d25\uff01").show();
		} else {
			//直接调用主界面登录
			activity.startActivity(new Intent(activity, MainLoginActivity.class));
		}
		activity.finish();
	}
}
