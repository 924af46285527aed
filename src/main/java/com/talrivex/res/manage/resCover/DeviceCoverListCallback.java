/*
 * Handles one page of the coverage list query for the address fragment. It updates the total row
 * count and the footer, then appends each returned record, flattened to a string map, to mListData
 * and refreshes mAddrNameAdapter.
 */
package com.talrivex.res.manage.resCover;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.layout.widget.ListView4C.FooterBarState;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.AlertDialog.MsgType;

import java.util.HashMap;
import java.util.Iterator;

class DeviceCoverListCallback implements ResponseCallback {
	final DeviceCoverAddrFragment fragment;

	DeviceCoverListCallback(DeviceCoverAddrFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onComplete(String result) {
		String resultKey="";
		JSONObject obj = JSONObject.parseObject(result);
		JSONObject resultInfo = obj.getJSONObject("resultInfo");
		resultKey = resultInfo.getString("resultKey");
		String resultValue = resultInfo.getString("resultValue");
		if("0".equalsIgnoreCase(resultKey)){
			JSONObject pageInfo = obj.getJSONObject("pageInfo");
			String rowCount = pageInfo.getString("rowCount");
			// An empty rowCount keeps the previous total; text that is not a number throws
			// NumberFormatException.
			if(!StringUtil.isEmpty(rowCount)){
				fragment.mCount = Integer.valueOf(rowCount);
			}
			// With mCount 30 and page size 20, page 1 gives 30 > 20, so the footer resets for
			// another page; page 2 gives 30 > 40, which fails, so the footer hides.
			if (fragment.mCount > fragment.mPageNo * fragment.mPageSize) {
				fragment.mDeviceList.setFooterBarState(FooterBarState.RESET_STATE);
			} else {
				fragment.mDeviceList.setFooterBarState(FooterBarState.GONE_STATE);
			}
			JSONArray  jsonArray = obj.getJSONArray("resCover");
			// Rows are appended and never replaced, so a fresh query needs the list cleared first.
			if(jsonArray != null && jsonArray.size() >  0){
				for(int i=0;i<jsonArray.size();i++){
					JSONObject jObj = jsonArray.getJSONObject(i);
					Iterator<String> it = jObj.keySet().iterator();
					HashMap<String,String> map = new HashMap<String, String>();
					while(it.hasNext()){
						String key = it.next();
						map.put(key, jObj.getString(key));
					}
					fragment.mListData.add(map);
				}
			}
			fragment.mAddrNameAdapter.notifyDataSetChanged();
		}else{
			// Any resultKey other than 0 hides the footer and shows resultValue as a warning.
			fragment.mDeviceList.setFooterBarState(FooterBarState.GONE_STATE);
			AlertDialog.makeToast(fragment.getActivity(),MsgType.WARN, resultValue).show();
		}
	}
}
