/*
 * Handles the staff login response. When the response carries a sysuser object, it stores the user
 * fields, menus, theme and custom data in the activity's default cache, sets the offline-login
 * flags and notifies the observers. It may then open HomeActivity and close the welcome screen. A
 * response without sysuser changes nothing.
 */
package com.talrivex.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.cache.CacheClearer;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.util.JsonUtils;
import com.talrivex.ui.util.LogUtil;
import com.talrivex.ui.util.StringUtil;

class WelcomeStaffLoginCallback implements ResponseCallback {
	final WelcomeActivity activity;
	
	WelcomeStaffLoginCallback(WelcomeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onComplete(String response) {
		JSONObject resObj = JSONObject.parseObject(response);
		LogUtil.log(activity.logTag, resObj.toString());
		if (resObj.get("sysuser") != null) {
			JSONObject sysUser = JsonUtils.getJSONObject(resObj, "sysuser");
			String theme = JsonUtils.getString(resObj, "theme");
			// 保存登录成功后的菜单权限列表
			JSONArray functions = JsonUtils.getJSONArray(resObj, "functions");
			// 保存登录成功后的自定义信息
			JSONArray custom = JsonUtils.getJSONArray(resObj, "custom");
			
			activity.defaultCache.putAll(sysUser);
			// A missing functions or custom array is stored as an empty string rather than null.
			activity.defaultCache.put("menus", functions == null ? "" : functions.toString());
			activity.defaultCache.put("theme", theme);
			activity.defaultCache.put("custom", custom == null ? "" : custom.toString());
			
			CacheClearer.putBoolean(activity, "isOffLogin", false);
			CacheClearer.putBoolean(activity, "canUseOffLogin", true);
			// This runs after the cache writes, so any observer reading the cache sees this
			// login's values.
			activity.observerAdapter.notifyChanged();
			
			// Because && binds tighter than ||, home opens unless the province is JL or BJ and
			// launchData is non-blank. For example, GD always opens home, while BJ with launchData
			// stays on this screen.
			if (!"JL".equalsIgnoreCase(SysUser.getProvinceCode()) && !"BJ".equalsIgnoreCase(SysUser.getProvinceCode())
					|| StringUtil.isBlank(activity.launchData)) {
				Bundle bundle = new Bundle();
				bundle.putString("loginMain", "rms");
				Intent intent = new Intent("com.talrivex.ui.activity.HomeActivity");
				intent.putExtras(bundle);
				activity.startActivity(intent);
				activity.finish();
			}
		} 
	}
}
