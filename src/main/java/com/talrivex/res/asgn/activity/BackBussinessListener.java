/*
 * Handles the back-business action on a list row. It looks up the row's map in the fragment's
 * dataLst, reads so_nbr and woId, records a process time for RES orders only, and then opens the
 * back-business dialog.
 */
package com.talrivex.res.asgn.activity;

import android.widget.Toast;

import com.talrivex.res.asgn.adapter.OnBackBusinessListener;
import com.talrivex.ui.util.StringUtil;

import java.util.Map;

class BackBussinessListener implements OnBackBusinessListener {
	final WoList4HBFragment fragment;

	BackBussinessListener(WoList4HBFragment fragment) {
		this.fragment = fragment;
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onBackBusiness(int index) {
		final Map<String, Object> map = fragment.dataLst.get(index);
		// A null entry at that index shows an error toast and skips the rest. An index outside
		// dataLst is not covered by this check.
		if (map == null) {
			Toast.makeText(fragment.getActivity(), "出错了...", Toast.LENGTH_SHORT).show();
		} else {
			String iomSoNbr = StringUtil.asString(map.get("so_nbr"));
			String woId = StringUtil.asString(map.get("woId"));
			// orderType has equals called on it, so it must be non-null here.
			if (fragment.orderType.equals("RES")) {
				fragment.addSoProcessTime("0", "1", iomSoNbr, woId);
			}
			fragment.genBackBussinessDialog(iomSoNbr, woId);
		}
	}

}
