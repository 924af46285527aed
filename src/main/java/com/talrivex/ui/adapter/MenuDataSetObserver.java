/*
 * Rebuilds the menu permission store when the observed data changes. If the default store has a
 * non-blank menus JSON, it clears the permission store, posts message 8 and saves each top-level
 * catalog's menus under its menuCode. It then unregisters itself. With no menus, it posts message
 * 4, but only when the permission store is empty.
 */
package com.talrivex.ui.adapter;

import android.database.DataSetObserver;
import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.ui.cache.PreferenceStore;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.util.ValueConverter;

import java.util.HashMap;

public class MenuDataSetObserver extends DataSetObserver {
	private final AdapterObservable adapter;
	
	private final PreferenceStore cache;
	private final PreferenceStore menuCache;
	private final Handler handler;

	public MenuDataSetObserver(AdapterObservable adapter) {
		this.cache = new PreferenceStore("com.talrivex.rms.default");
		this.menuCache = new PreferenceStore("com.talrivex.rms.permission");
		this.handler = new MenuLoadHandler(this);
		
		this.adapter = adapter;
	}
	
	/**
	 * Only catalogs with a blank parentCatalogId are read. Menus without a non-blank menuCode are
	 * skipped, and a repeated code overwrites the earlier entry.
	 */
	private void menuCache(String str) {
		JSONArray jsArray = JSONArray.parseArray(str);
		if (jsArray != null && jsArray.size() > 0) {
			JSONObject catalog = null;
			int size = jsArray.size();
			for (int i = 0; i < size; i++) {
				catalog = jsArray.getJSONObject(i);
				if (StringUtil.isBlank(catalog.getString("parentCatalogId"))) {
					JSONArray menus = catalog.getJSONArray("menus");
					int menuSize = menus == null ? 0 : menus.size();
						
					JSONObject menuJS = null;
					for (int j = 0; j < menuSize; j++) {
						menuJS = menus.getJSONObject(j);
						if (menuJS != null) {
							String menuCode = ValueConverter.toTrimmedString(menuJS.get("menuCode"));
							if (!StringUtil.isBlank(menuCode)) {
								menuCache.put(menuCode, menuJS.toString());
							} 
						}
					}
				} 
			}
		}
	}
	
	@Override
	public void onChanged() {
		Message message = new Message();
		String jsonStr = cache.get("menus", String.class);
		if (!StringUtil.isBlank(jsonStr)) {
			// 删除原有权限配置
			menuCache.clear();
				
			message.what = 8;
			handler.sendMessage(message);
			// 重新保存本次登录获取到的权限配置
			menuCache(jsonStr);
			// After unregistering, later changes are ignored, so the store is rebuilt once per
			// registration.
			adapter.unregisterObserver(this);
		} else {
			HashMap<String, Object> temp = new HashMap<String, Object>();
			temp = menuCache.getAll();
			
			if (temp.isEmpty() && temp.size() < 1) {
				message.what = 4;
				handler.sendMessage(message);
			}
		}
	}
	
}
