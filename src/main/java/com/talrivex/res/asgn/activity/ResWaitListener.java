/*
 * On a row's res-wait action, opens the fragment's res-wait dialog with the row's so_nbr and woId.
 * For RES orders it first records a process time. A null row shows an error toast.
 */
package com.talrivex.res.asgn.activity;

import android.widget.Toast;

import com.talrivex.res.asgn.adapter.OnResWaitListener;
import com.talrivex.ui.util.StringUtil;

import java.util.Map;

class ResWaitListener implements OnResWaitListener {
	final WoList4HBFragment fragment;

	ResWaitListener(WoList4HBFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResWait(int position) {
		Map<String, Object> map = fragment.dataLst.get(position);
		if (map == null) {
			Toast.makeText(fragment.getActivity(), "出错了...", Toast.LENGTH_SHORT)
					.show();
		} else {
			String iom_soNbr = StringUtil.asString(map.get("so_nbr"));
			String workOrderId = StringUtil.asString(map.get("woId"));
			// The process-time call here passes "0","4", while BackBussinessListener passes
			// "0","1" to the same method.
			if (fragment.orderType.equals("RES")) {
				fragment.addSoProcessTime("0", "4", iom_soNbr, workOrderId); // 添加工单流转时间
			}
			fragment.showResWaitDialog(iom_soNbr, workOrderId);
		}
	}
}
