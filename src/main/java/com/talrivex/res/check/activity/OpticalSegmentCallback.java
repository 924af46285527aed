/*
 * Handles an optical segment reply. It first checks "opticalResultForJson" and stops with an error
 * toast on key "1". Otherwise, for every object in "opticalSegmentForJson", it writes each key and
 * value pair into both mainView and extendView, matching fields by the lower-cased key.
 */
package com.talrivex.res.check.activity;

import java.util.Set;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.PageBuilder;
import com.talrivex.ui.view.AlertDialog;

class OpticalSegmentCallback implements ResponseCallback{
	
	OpticalSegmentCallback(ModifyDeviceFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onComplete(String result) {
	
		JSONObject resultJSON = JSONObject.parseObject(result);
		JSONObject mOpticalSegmentPageJSON = resultJSON.getJSONObject("opticalResultForJson");
		String resultKey = "";
		String resultValue = "";
		// Missing keys keep the empty defaults, so only an explicit "1" stops processing.
		if(mOpticalSegmentPageJSON.containsKey("resultKey")){
			resultKey = mOpticalSegmentPageJSON.getString("resultKey");
		}
		if(mOpticalSegmentPageJSON.containsKey("resultValue")){
			resultValue = mOpticalSegmentPageJSON.getString("resultValue");
		}
		if("1".equalsIgnoreCase(resultKey)){
			AlertDialog.makeToast(fragment.getActivity(), AlertDialog.MsgType.ERROR, resultValue).show();
			// This early return leaves both views untouched when the reply reports failure.
			return;
		}
		
		// 解析查询分页信息
		JSONObject opticalPageInfoJSON =resultJSON.getJSONObject("opticalPageInfoForJson");
        /*
         * 解析查询结果
         */
		JSONArray segmentArray = resultJSON.getJSONArray("opticalSegmentForJson");
			if(segmentArray != null && segmentArray.size() >=1){
				for(int i = 0; i < segmentArray.size(); i++){
					JSONObject segmentJsonObject = segmentArray.getJSONObject(i);
					/*
	                 * 解析查询到的设备,填充值到界面上的某一条
	                 */
					Set<String> keys = segmentJsonObject.keySet();
					// Each key is written to both views, so a field present in either view picks
					// up the value.
					for(String key : keys){
						// Example: key "SegName" with value "A-01" sets the field named "segname"
						// to "A-01" in each view. With several segments, each one writes to the
						// same field names in turn.
						PageBuilder.setValueByName(fragment.mainView, key.toLowerCase(),
								segmentJsonObject.getString(key));
						PageBuilder.setValueByName(fragment.extendView, key.toLowerCase(),
								segmentJsonObject.getString(key));
					}
				}
			}
	}
	final ModifyDeviceFragment fragment;
}
