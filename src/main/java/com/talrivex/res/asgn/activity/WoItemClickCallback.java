/*
 * Fetches one work order from a row click: it records the row's number in selectMap under the row
 * index, then calls fetchWo, or fetchWo90 with the row's soNbr when the type is RES.
 */
package com.talrivex.res.asgn.activity;

import com.talrivex.res.asgn.adapter.OnFetchListener;
import com.talrivex.ui.util.StringUtil;

import java.util.HashMap;

class WoItemClickCallback implements OnFetchListener {
	final FetchList4HBFragment fragment;

	WoItemClickCallback(FetchList4HBFragment fetchlist4HBFragment) {
		this.fragment = fetchlist4HBFragment;
	}

	/**
	 * 领原子单列表的单个领单事件
	 */
	@Override
	public void onFetch(int index) {
		@SuppressWarnings("rawtypes")
		HashMap woInfoMap = (HashMap) fragment.dataLst.get(index);
		// The key read depends on the service: woId for rms90Itf2MosService, woNbr otherwise.
		if ("rms90Itf2MosService".equals(fragment.serviceName)) {
			fragment.selectMap.put(index,
					StringUtil.asString(woInfoMap.get("woId")));
		} else {
			fragment.selectMap.put(index,
					StringUtil.asString(woInfoMap.get("woNbr")));
		}
		// The selection is recorded before either fetch, so both fetch paths see this row in
		// selectMap.
		if (!"RES".equals(fragment.woType)) {
			fragment.fetchWo();
		} else {
			String nbr = StringUtil.asString(woInfoMap.get("soNbr"));
			fragment.fetchWo90(nbr);
		}
	}

}
