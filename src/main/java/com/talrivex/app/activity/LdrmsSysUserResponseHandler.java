/*
 * Handles the system-user response for LDRMSMInterfaceActivity. When the JSON has a sysuser entry,
 * it copies the user fields and the theme, functions, custom, permission-area and menus values
 * into the activity's store. It also saves sysConfig into a separate preference store and sets the
 * two offline-login flags. Only then does it call the activity's navigator to proceed. Without
 * sysuser, nothing is stored and the flow stops here.
 */
package com.talrivex.app.activity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.cache.CacheClearer;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.cache.PreferenceStore;
import com.talrivex.ui.util.JsonUtils;
import com.talrivex.ui.util.LogUtil;

class LdrmsSysUserResponseHandler implements ResponseCallback {

    final LDRMSMInterfaceActivity activity;

    LdrmsSysUserResponseHandler(LDRMSMInterfaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(String data) {
        JSONObject json = JSONObject.parseObject(data);
        LogUtil.i("LDRMSMInterfaceActivity", json.toString());
        if (json.get("sysuser") != null) {
            JSONObject sysuser = JsonUtils.getJSONObject(json, "sysuser");
            String theme = JsonUtils.getString(json, "theme");
            JSONArray menus = JsonUtils.getJSONArray(json, "functions");
            JSONArray custom = JsonUtils.getJSONArray(json, "custom");
            JSONArray dataPermissionAreaList = JsonUtils.getJSONArray(json, "dataPermissionAreaList");
            // The response's menus array is stored under operations, while its functions array is
            // stored under menus.
            JSONArray operations = JsonUtils.getJSONArray(json, "menus");
            activity.store.putAll(sysuser);
            activity.store.put("menus", menus.toString());
            activity.store.put("theme", theme);
            activity.store.put("custom", custom.toString());
            // A missing permission-area list or operations array is stored as an empty string
            // rather than skipped.
            activity.store.put("dataPermissionAreaList", dataPermissionAreaList == null ? "" : dataPermissionAreaList.toString());
            activity.store.put("operations", operations == null ? "" : operations.toString());
            PreferenceStore other = new PreferenceStore("com.talrivex.rms.sysconfig");
            other.putAll(json.getJSONObject("sysConfig"));
            CacheClearer.putBoolean(activity, "isOffLogin", false);
            CacheClearer.putBoolean(activity, "canUseOffLogin", true);
            // proceed runs only after every value above is stored, so the next step can read them.
            activity.navigator.proceed();
        }
    }
}
