package com.talrivex.res.asgn.activity;

import com.alibaba.fastjson.JSONObject;

/**
 * One row of the HB work list as the server sent it, kept in the row map under "woItemKey".
 */
final class WoListAdapterItem {
	final JSONObject data;

	private WoListAdapterItem(JSONObject data) {
		this.data = data;
	}

	static WoListAdapterItem create(JSONObject data) {
		return new WoListAdapterItem(data);
	}
}
