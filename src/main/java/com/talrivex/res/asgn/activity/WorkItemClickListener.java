/*
 * Opens the detail screen for a tapped row of the fragment's list, choosing it by the row's
 * workItemType and atomRsId: 501/301 goes to ResWorkItemDetailActivity with operWoType, 201 with
 * 1202 or 1203 goes to WoResCalcActivity, and anything else only shows an error toast.
 */
package com.talrivex.res.asgn.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.talrivex.ui.util.StringUtil;

import java.util.HashMap;

class WorkItemClickListener implements
		android.widget.AdapterView.OnItemClickListener {
	final FetchList4NMFragment fragment;

	WorkItemClickListener(FetchList4NMFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		HashMap<String, Object> item = fragment.mDataList.get(position);
		String workItemType = "";
		String atomRsId = "";
		// Both keys must be present; a row missing either one keeps both values as empty strings
		// and falls through to the error toast.
		if (item.containsKey("workItemType")
				&& item.containsKey("atomRsId")) {
			workItemType = StringUtil.asString(item.get("workItemType"));
			atomRsId = StringUtil.asString(item.get("atomRsId"));
		}
		if ("501".equals(workItemType) && "301".equals(atomRsId)) {
			Intent intent = new Intent(fragment.getActivity(),
					ResWorkItemDetailActivity.class);
			// Every field of the row is passed as a string extra under its own key, and the same
			// request code 999 is used for both screens.
			for (String key : item.keySet())
				intent.putExtra(key, StringUtil.asString(item.get(key)));
			intent.putExtra("operWoType", fragment.operWoType);
			fragment.startActivityForResult(intent, 999);

		} else if ("201".equals(workItemType)
				&& ("1202".equals(atomRsId) || "1203".equals(atomRsId))) {
			Intent intent = new Intent(fragment.getActivity(),
					WoResCalcActivity.class);
			for (String key : item.keySet())
				intent.putExtra(key, StringUtil.asString(item.get(key)));
			fragment.startActivityForResult(intent, 999);
		} else {
			Toast.makeText(fragment.getActivity(), "工单类型错误,请核实工单！", Toast.LENGTH_SHORT).show();
		}
	}
}
