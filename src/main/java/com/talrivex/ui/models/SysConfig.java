/*
 * Reads one string setting by key, opening a new PreferenceStore on each call.
 */
package com.talrivex.ui.models;

import java.io.Serializable;

import com.talrivex.ui.cache.PreferenceStore;

public class SysConfig implements Serializable {
	public static String getValue(String propKey) {
		PreferenceStore store = new PreferenceStore("com.talrivex.rms.sysconfig");
		return store.get(propKey, String.class);
	}
}
