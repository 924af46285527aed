/*
 * When the data changes, it initialises page info and reads the cached page versions. Each valid
 * entry becomes a single-entry JSON object in an array, which is sent as an UPGRADE request to
 * UIService with PageResponseHandler taking the response. The int constants name error codes, and
 * both preference fields are package-visible.
 */
package com.talrivex.ui.adapter;

import android.content.SharedPreferences;
import android.database.DataSetObserver;
import android.os.Message;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.ui.activity.MainLoginActivity;
import com.talrivex.ui.cache.PreferenceStore;
import com.talrivex.ui.connect.ServiceInvoker;
import com.talrivex.ui.connect.TaskOption;
import com.talrivex.ui.util.ValueConverter;

import java.util.Iterator;
import java.util.Map;

public class PageDataSetObserver extends DataSetObserver {
	SharedPreferences pageVersions;
	SharedPreferences pageinfos;
	final Message message = new Message();
	
	final AdapterObservable adapter;
	
	 /** 系统异常*/
	public final static int SYS_EXCEPTION = 4;
    /** IO异常*/
	public final static int IO_EXCEPTION  = 5;
	/** JSON异常*/
	public final static int JSON_ERROR    = 6;
	/** 消息异常*/
	public final static int MSG_ERROR     = 7;
	/** 名称未找到*/
	public final static int NAME_NOT＿FOUND = 1;
	
	/** 请求参数异常*/
	public final static int REQUEST_PARAM_ERROR = 2;
	
	/** 当前请求客户端协议异常*/
	public final static int CLIENT_PROTOCOL_EXCEPTION = 3;
	
	public PageDataSetObserver(AdapterObservable adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public void onChanged() {
		MainLoginActivity.initPageInfo();
		PreferenceStore cache = new PreferenceStore("com.talrivex.rms.page.versions");
		PreferenceStore pageCache = new PreferenceStore("com.talrivex.rms.pageinfo");
		// Both preference fields are reassigned on each change before the request is sent.
		pageVersions = cache.getPreferences();
		pageinfos = pageCache.getPreferences();
		// 请求服务器，看缓存的页面是否有版本更新
		JSONArray pageArray = new JSONArray();
		JSONObject pageObject = null;
		
		Map<String, ?> versions = pageVersions.getAll();
		if (null != versions && versions.size() > 0) {
			Iterator<?> it = versions.entrySet().iterator();
			while (it.hasNext()) {
				Map.Entry<?, ?> entry = (Map.Entry<?, ?>) it.next();
				String key = ValueConverter.toTrimmedString(entry.getKey());
				String value = ValueConverter.toTrimmedString(entry.getValue());
				// Entries with a blank key or value, or with the text null in either, are dropped.
				// For example, home=3 becomes {"home":"3"} in the array, while home=null is
				// skipped.
				if (ValueConverter.isBlank(key) || ValueConverter.isBlank(value) || "null".equals(key) || "null".equals(value)) {
					// 针对错误的缓存直接不取
				} else {
					pageObject = new JSONObject();
					pageObject.put(key, value);
					pageArray.add(pageObject);
				}
			}
		}
		
		JSONObject parameter = new JSONObject();
		parameter.put("type", "UPGRADE");
		// pages is sent even when empty, so the request goes out without any cached versions.
		parameter.put("pages", pageArray);
		
		TaskOption pageOption = new TaskOption();
		pageOption.serviceName("UIService");
		pageOption.funCode("");
		pageOption.parameter(parameter);
		
		ServiceInvoker.execute(pageOption, new PageResponseHandler(this));
		
	}
}
