/*
 * Launches the allocation screen for a list row. Null rows and locked rows are rejected with a
 * toast. Otherwise the row's fields are copied into a bundle under the key names the target reads,
 * and the target is started for a result with request code 21. atomRsId and deviceType are fixed
 * values, not taken from the row. woFlag is derived from the fragment's orderType and the row's
 * preOpenFlag.
 */
package com.talrivex.res.asgn.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.talrivex.res.asgn.adapter.OnAllocationListener;
import com.talrivex.ui.util.StringUtil;

import java.util.Map;

class ObdAsgnClickListener implements OnAllocationListener {
	final WoList4HBFragment fragment;

	ObdAsgnClickListener(WoList4HBFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onAllocation(int position) {
		Map<String, Object> map = fragment.dataLst.get(position);
		if (map == null) {
			Toast.makeText(fragment.getActivity(), "出错了...", Toast.LENGTH_SHORT)
					.show();
			return;
		}
		// A halt value of "2" blocks allocation with the locked-order message, and any other value
		// goes ahead. UnlockSwipeListener uses the same test.
		if ("2".equalsIgnoreCase(StringUtil.asString(map.get("halt")))) {
			Toast.makeText(fragment.getActivity(), "用户工单已锁定，请先解锁！",
					Toast.LENGTH_SHORT).show();
		} else {
			String saleNbr = StringUtil.asString(map.get("wonbr"));
			String iomSoNbr = StringUtil.asString(map.get("so_nbr"));
			String chgServSpecId = StringUtil.asString(map.get("chgservspecid"));
			String prodId = StringUtil.asString(map.get("prodid"));
			String socat = StringUtil.asString(map.get("socat"));
			String stepId = StringUtil.asString(map.get("stepid"));
			String woId = StringUtil.asString(map.get("woId"));
			String extSoNbr = StringUtil.asString(map.get("extsonbr"));
			Bundle bundle = new Bundle();
			// The target is named by an action string, so it must declare that action to be found.
			Intent intent = new Intent(
					"com.talrivex.res.asgn.activity.ObdAsgnFragmentActivity");
			bundle.putString("woNbr", saleNbr);
			// soNbr is filled from the row's extsonbr, while iom_sonNbr and 90soNbr both get
			// so_nbr.
			bundle.putString("soNbr", extSoNbr);
			bundle.putString("iom_sonNbr", iomSoNbr);
			bundle.putString("90soNbr", iomSoNbr);
			bundle.putString("chgServSpecId", chgServSpecId);
			bundle.putString("prodId", prodId);
			bundle.putString("woId", woId);
			bundle.putString("stepId", stepId);
			bundle.putString("soCat", socat);
			bundle.putString("atomRsId", "301");
			bundle.putString("deviceType", "2015");
			bundle.putString("accNbr", StringUtil.asString(map.get("acc_nbr")));
			bundle.putString("custName", StringUtil.asString(map.get("user_name")));
			bundle.putString("workareaId", StringUtil.asString(map.get("workareaid")));
			// For example, orderType "RES" with preOpenFlag "y" gives woFlag "PRERES". "RES" with
			// "N" gives "RES". Any other orderType is passed through unchanged.
			if (fragment.orderType.equals("RES") && "Y".equalsIgnoreCase(StringUtil.asString(map.get("preOpenFlag")))) {
				bundle.putString("woFlag", "PRERES");
			}else{
				bundle.putString("woFlag", fragment.orderType);
			}
			intent.putExtras(bundle);
			// Request code 21 identifies this launch when its result is delivered back to the
			// fragment.
			fragment.startActivityForResult(intent, 21);
		}
	}
}
