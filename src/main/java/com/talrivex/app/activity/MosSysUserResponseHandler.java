/*
 * Handles the system-user response for MosInterfaceActivity. When the JSON has a sysuser entry, it
 * copies the user fields plus the theme, functions, custom, permission-area and menus values into
 * the activity's store. It also saves sysConfig into a separate preference store and sets the
 * offline-login flags. Only after all of this does it tell the activity's navigator to proceed.
 * Without sysuser, nothing is stored and the flow stops here.
 */
package com.talrivex.app.activity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.cache.CacheClearer;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.cache.PreferenceStore;
import com.talrivex.ui.util.JsonUtils;
import com.talrivex.ui.util.LogUtil;

class MosSysUserResponseHandler implements ResponseCallback {

    final MosInterfaceActivity activity;

    MosSysUserResponseHandler(MosInterfaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(String data) {
        JSONObject json = JSONObject.parseObject(data);
        LogUtil.i("MosInterfaceActivity", json.toString());
        // Only the presence of sysuser is checked; the other keys may be absent and are then
        // stored as empty strings.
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
            activity.store.put("menus", menus == null ? "" : menus.toString());
            activity.store.put("theme", theme);
            activity.store.put("custom", custom == null ? "" : custom.toString());
            // Arrays are saved as JSON text, or "" when absent.
            activity.store.put("dataPermissionAreaList", dataPermissionAreaList == null ? "" : dataPermissionAreaList.toString());

            activity.store.put("operations", operations == null ? "" : operations.toString());
            PreferenceStore other = new PreferenceStore("com.talrivex.rms.sysconfig");
            // sysConfig goes to its own preference store, kept apart from the activity's store.
            other.putAll(json.getJSONObject("sysConfig"));
            CacheClearer.putBoolean(activity, "isOffLogin", false);
            CacheClearer.putBoolean(activity, "canUseOffLogin", true);
            // proceed is called last, after every value and flag is saved, so the next step can
            // read them.
            activity.navigator.proceed();
        }
    }
}
