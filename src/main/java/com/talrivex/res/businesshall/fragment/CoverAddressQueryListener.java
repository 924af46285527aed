/*
 * Parses a cover-address query response and appends the addresses to CoverInfoFragment's list. On
 * resultKey "0" it walks each businessHall entry's coverAddrList, turns every address object into
 * a Bundle of string values, adds each to mLstData and refreshes mAdapter. Any other key hides the
 * list footer and shows resultValue as a warning toast.
 */
package com.talrivex.res.businesshall.fragment;

import android.os.Bundle;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.layout.widget.ListView4C;
import com.talrivex.ui.view.AlertDialog;

import java.util.Iterator;

class CoverAddressQueryListener implements ResponseCallback {
	
	final CoverInfoFragment coverInfoFragment;

	CoverAddressQueryListener(CoverInfoFragment coverInfoFragment) {
		this.coverInfoFragment = coverInfoFragment;
	}
	@Override
	public void onComplete(String result) {
		JSONObject resultJsonObject = JSONObject.parseObject(result);
		JSONObject jsonObject = resultJsonObject.getJSONObject("resultInfo");
		String resultKey = jsonObject.getString("resultKey");
		String resultValue = jsonObject.getString("resultValue");
		
		//0-查询成功
		if ("0".equalsIgnoreCase(resultKey)) {
			JSONArray hallArray = resultJsonObject.getJSONArray("businessHall");
			if (hallArray != null && hallArray.size() > 0) {
				for (int i = 0; i < hallArray.size(); i++) {
					JSONArray addressArray = hallArray.getJSONObject(i).getJSONArray("coverAddrList");
					if (addressArray != null && addressArray.size() > 0) {
						for (int j = 0; j < addressArray.size(); j++) {
							JSONObject addrJsonObject = addressArray.getJSONObject(j);
							// Every key of the address object is copied as a string, so
							// CoverInfoAdapter can later read addrDetail from the Bundle.
							Iterator<String> iterator = addrJsonObject.keySet().iterator();
							Bundle data = new Bundle();
							while (iterator.hasNext()) {
								String key = iterator.next();
								data.putString(key, addrJsonObject.getString(key));
							}
							coverInfoFragment.mLstData.add(data);
						}
					}
				}
			}
			// Runs even when no addresses arrived; rows already in mLstData stay, because this
			// path only appends to the list.
			coverInfoFragment.mAdapter.notifyDataSetChanged();
		}else {
			coverInfoFragment.mListView.setFooterBarState(ListView4C.FooterBarState.GONE_STATE);
            AlertDialog.makeToast(coverInfoFragment.getActivity(), AlertDialog.MsgType.WARN, resultValue).show();
		}
	}
}
