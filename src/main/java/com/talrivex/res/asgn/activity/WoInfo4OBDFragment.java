/*
 * Builds a scrollable, copyable list of work order label and value rows for the OBD flow. onCreate
 * reads the order identifiers from the host activity's intent. onCreateView chooses the data shape
 * by mStepId. Steps SP0000 and SP0001 show a flat JSONArray through setData90, and other steps
 * show a nested JSONObject through setData. Each shape is fetched from ObdAsgnFragmentActivity
 * only when no cached copy exists. Both setters append rows to mContentView, so the view has to be
 * created before either of them adds rows.
 */
package com.talrivex.res.asgn.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ScrollView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.ui.layout.widget.LabelText4C;
import com.talrivex.ui.util.StringUtil;

import java.util.Iterator;

/**
 * 工单信息页面(OBD)
 * 
 *
 */
public class WoInfo4OBDFragment extends Fragment {
	/** 页面布局对象（所有控件存放于该对象中） */
	private LinearLayout mContentView;
	/**
	 * Cached copy that setData keeps; it is reused when the view is rebuilt.
	 */
	private JSONObject woInfo;
	private JSONArray woInfo90;
	/**
	 * Filled from the host intent in onCreate; mStepId selects which data shape onCreateView
	 * shows.
	 */
	private String mWoNbr = "", mSoNbr = "", mChgServSpecId = "",
			mProdId = "", mStepId = "", mSoCat = "";
	private Activity mActivity = null;

	/** 创建一个信息项 */
	private View createItem(String label, String value) {
		// Rows are copyable so users can copy order values. They span the full width, with
		// 10-pixel side margins.
		LabelText4C item = new LabelText4C(mActivity);
		item.setLabel(label);
		item.setValue(value);
		item.setCopyable(true);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		lp.leftMargin = 10;
		lp.rightMargin = 10;
		item.setLayoutParams(lp);
		return item;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Held from attach onward because every view in this fragment is built with it.
		mActivity = activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Bundle.getString returns null for a missing key, so an absent extra replaces the ""
		// default with null.
		Intent data = getActivity().getIntent();
		Bundle retExtras = data.getExtras();
		if (retExtras != null) {
			mWoNbr = retExtras.getString("woNbr");
			mSoNbr = retExtras.getString("iom_sonNbr");
			mChgServSpecId = retExtras.getString("chgServSpecId");
			mProdId = retExtras.getString("prodId");
			mStepId = retExtras.getString("stepId");
			mSoCat = retExtras.getString("soCat");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		mContentView = new LinearLayout(mActivity);
		mContentView.setOrientation(LinearLayout.VERTICAL);
		mContentView.setLayoutParams(new LayoutParams(
				LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT));

		if ("SP0000".equals(mStepId) || "SP0001".equals(mStepId)) {
			// A cached array from an earlier view is reused instead of asking the host activity
			// again.
			if (woInfo90 != null) {
				setData90(woInfo90);
			} else {
				woInfo90 = ((ObdAsgnFragmentActivity) getActivity())
						.getWoInfo90();
				setData90(woInfo90);
			}
		} else {
			if (woInfo != null) {
				setData(woInfo);
			} else {
				woInfo = ((ObdAsgnFragmentActivity) getActivity()).getWoInfo();
				setData(woInfo);
			}
		}

		// The row container is wrapped in a ScrollView so long orders can scroll.
		ScrollView v = new ScrollView(mActivity);
		v.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT));
		v.addView(mContentView);
		return v;
	}

	/**
	 * 
	 * 显示工单信息
	 */
	public void setData(JSONObject result) {
		// Unlike setData90, this stores the argument even when it is null or empty.
		woInfo = result;
		if (result == null || result.size() == 0) {
			return;
		}

		// 循环取子节点的值
		JSONArray array = result.getJSONArray("nodes");
		if (array != null) {
			for (int i = 0; i < array.size(); i++) {
				JSONObject obj1 = array.getJSONObject(i);
				if (obj1 != null) {
					JSONArray array1 = obj1.getJSONArray("nodes");
					if (array1 != null && array1.size() > 0) {
						// 创建收集项子项
						for (int j = 0; j < array1.size(); j++) {
							JSONObject obj2 = array1.getJSONObject(j);
							if (obj2 != null) {
								View childItem = createItem(
										obj2.getString("nodeName"),
										StringUtil.valueOf(obj2
												.getString("value")));
								mContentView.addView(childItem);
							}
						}
					}
				}
			}
		}
	}

	/**
	 * 
	 * 显示工单信息
	 */
	public void setData90(JSONArray result) {
		// 循环取子节点的值
		if (result == null || result.size() == 0) {
			return;
		}
		// Stored only after the empty check, so a null or empty call keeps the earlier array.
		woInfo90 = result;
		// Each key of each element becomes a row. [{"a":"1","b":"2"}] adds two rows, a→1 and b→2,
		// in the object's key order.
		for (int i = 0; i < result.size(); i++) {
			JSONObject obj1 = (JSONObject) result.get(i);
			if (obj1 != null) {
				for (Iterator iterator = obj1.keySet().iterator(); iterator
						.hasNext();) {
					String key = (String) iterator.next();
					View childItem = createItem(key, StringUtil.valueOf(obj1.getString(key)));
					mContentView.addView(childItem);
				}
			}
		}
	}

}
