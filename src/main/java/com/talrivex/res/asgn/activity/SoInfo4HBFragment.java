/*
 * Fragment that lists a work order's information as copyable label-value rows in a scrolling
 * column. onCreateView picks the data source by the "stepId" extra. Steps SP0000 and SP0001 use a
 * JSONArray of flat objects, and all others use a JSONObject with nested node lists; each is taken
 * from the host ObdAsgnFragmentActivity unless it was set earlier. setData and setData90 add rows
 * only once the column exists, so data set before the view is built is rendered when onCreateView
 * runs.
 */
package com.talrivex.res.asgn.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.ui.layout.widget.LabelText4C;
import com.talrivex.ui.util.StringUtil;

/**
 * 工单信息展示
 */
public class SoInfo4HBFragment extends Fragment {
	private JSONArray soInfo90;// 存储工单信息
	private String mStepId = "";// 工单环节ID
	private LinearLayout mContentView;

	private Activity mActivity = null;
	
	// 工单信息
	private JSONObject soInfo; 
	
	// 创建一条标签-值显示项
	private View createItem(String lable, String value) {
		// Builds one copyable row. The margins of 10 are in pixels, as LayoutParams measures them,
		// not dp.
		LabelText4C mLT = new LabelText4C(mActivity);
		mLT.setLabel(lable);
		mLT.setValue(value);
		mLT.setCopyable(true);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		layoutParams.leftMargin = 10;
		layoutParams.rightMargin = 10;
		mLT.setLayoutParams(layoutParams);
		return mLT;
	}

	@Override
	public void onAttach(Activity pindsActivity) {
		super.onAttach(pindsActivity);
		mActivity = pindsActivity;
	}

	@Override
	public View onCreateView(LayoutInflater pinflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(pinflater, container, savedInstanceState);

		mContentView = new LinearLayout(mActivity);
		mContentView.setOrientation(LinearLayout.VERTICAL);
		mContentView.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

		Bundle bundle = getActivity().getIntent().getExtras();
		if (null != bundle) {
			// With no extras or no "stepId" key, mStepId is "" or null. Calling equals on the
			// constants handles null, so both cases take the JSONObject branch.
			mStepId = bundle.getString("stepId");
		}
		if("SP0000".equals(mStepId)||"SP0001".equals(mStepId)){
			if (null != soInfo90) {
				setData90(soInfo90);
			} else {
				// The host is cast to ObdAsgnFragmentActivity, so this fragment works only under
				// that activity.
				soInfo90 = ((ObdAsgnFragmentActivity)getActivity()).getSoInfo90();
				setData90(soInfo90);
			}
		}else{
			if (null != soInfo) {
				setData(soInfo);
			} else {
				soInfo = ((ObdAsgnFragmentActivity)getActivity()).getSoInfo();
				setData(soInfo);
			}
		}
		
		ScrollView mScrollView = new ScrollView(mActivity);// 使用滚动条
		mScrollView.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		mScrollView.addView(mContentView);

		return mScrollView;
	}

	public void setData(JSONObject soInfo) {
		this.soInfo=soInfo;
		// Rows are built only from a non-empty object once mContentView exists; otherwise the
		// object is just kept for onCreateView. Each inner entry of
		// {"nodes":[{"nodes":[{"nodeName":..,"value":..}]}]} becomes one row, so two groups of
		// three entries give six rows. Null entries and groups without inner nodes are skipped.
		if(null != soInfo && 0 != soInfo.size() && null != mContentView){
			JSONArray nodeArray = soInfo.getJSONArray("nodes");
			if(null == nodeArray || nodeArray.isEmpty()){return;}
			for(int i =0;i<nodeArray.size();i++){
				JSONObject nodeObject = nodeArray.getJSONObject(i);
				if(null == nodeObject){continue;} else {
					
					JSONArray array = nodeObject.getJSONArray("nodes");
					if(null == array || array.size()<=0){continue;} else {
						for(int j=0;j<array.size();j++){
							JSONObject arrayObject = array.getJSONObject(j);
							if(null == arrayObject ){continue;}else{
								String labelName = arrayObject.getString("nodeName");
								String labelValue = arrayObject.getString("value");
								labelValue =StringUtil.valueOf(labelValue);
								View itemView = createItem(labelName, labelValue);
								mContentView.addView(itemView);
							}
						}
					}
				}
			}
		}
	}
	
	/**
	 * 为界面赋值 90OSS资源数据
	 * @param soInfo90
	 */
	public void setData90(JSONArray soInfo90) {
		// Unlike setData, null or empty input returns before storing, so an earlier array is kept.
		if (null == soInfo90 || 0 == soInfo90.size()) {
			return;
		}
		this.soInfo90 = soInfo90;
		if (null == mContentView) {
			return;
		}

		for (int i = 0; i < soInfo90.size(); i++) {
			JSONObject soInfo90Obj = (JSONObject) soInfo90.get(i);
			if (null == soInfo90Obj) {
				continue;
			}

			// Every key of every object becomes a row labelled with the key, in the JSONObject's
			// key iteration order.
			for (String key : soInfo90Obj.keySet()) {
				String value = soInfo90Obj.getString(key);
				value = StringUtil.valueOf(value);

				View itemView = createItem(key, value);
				mContentView.addView(itemView);
			}
		}
	}
}
