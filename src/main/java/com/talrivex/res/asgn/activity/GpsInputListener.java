/*
 * On a row's GPS action, reads the row's so_nbr and woId from the fragment's dataLst and opens the
 * GPS input dialog with them. A null row shows an error toast instead.
 */
package com.talrivex.res.asgn.activity;

import android.widget.Toast;

import com.talrivex.res.asgn.adapter.OnGpsClickListener;
import com.talrivex.ui.util.StringUtil;

import java.util.Map;

class GpsInputListener implements OnGpsClickListener {
	final WoList4HBFragment fragment;

	GpsInputListener(WoList4HBFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onGpsClick(int position) {
		// position must be a valid index into dataLst. The null check only covers a null entry.
		Map<String, Object> map = fragment.dataLst.get(position);
		if (map == null) {
			Toast.makeText(fragment.getActivity(), "出错了...", Toast.LENGTH_SHORT)
					.show();
		} else {
			String iom_soNbr = StringUtil.asString(map.get("so_nbr"));
			String workOrderId = StringUtil.asString(map.get("woId"));
			fragment.showGpsInputDialog(iom_soNbr, workOrderId);
		}
	}
}
