/*
 * Puts the picked dropdown entry's "detail_addr" into the search box and keeps it as the keyword,
 * then closes the popup.
 */
package com.talrivex.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.talrivex.ui.util.StringUtil;

import java.util.HashMap;

/** 地址查询下拉item Click listener */
class AddrQueryItemClickListener implements AdapterView.OnItemClickListener {
	
	@SuppressWarnings("rawtypes")
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos,
			long id) {
		// 设置地址输入值并暂存
		activity.addrKeyword = StringUtil.toStringValue(((HashMap) activity.levelItems
				.get(pos)).get("detail_addr"));
		activity.searchView.setText(activity.addrKeyword);
		// Only on the first pager tab are paging and level count reset and the node list replaced
		// by the chosen entry alone; other tabs keep their lists.
		if (activity.viewPager.getCurrentItem() == 0) {
			activity.pageNum = 0;
			activity.levelCount = 0;
			activity.nodeList.clear();
			activity.nodeList.add(activity.levelItems.get(pos));
			activity.nodeAdapter.notifyDataSetChanged();
		}
		activity.levelPopup.dismiss();
	}
	
	final AddrQueryActivity activity;
	AddrQueryItemClickListener(final AddrQueryActivity aThis) {
		this.activity = aThis;
	}
}
