/*
 * Builds a page of four labelled rows above one action button. onCreateView inflates the shared
 * test item layout, and initData rebuilds the row descriptions. initView then turns each
 * description into a styled EditLabelText through createEditLabelText and appends it to the
 * container. The button gets a BroadbandRateClickListener bound to this fragment.
 */
package com.com.talrivex.test;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.talrivex.ui.layout.style.EditLabelTextStyler;
import com.talrivex.ui.view.EditLabelText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class BroadbandRateFragment extends Fragment {
	/**
	 * One map per row, keyed by label and tag; list order is on-screen order.
	 */
	private ArrayList<Map<String, String>> arrayList = new ArrayList<Map<String, String>>();
	
	private void initData() {
		// Clearing keeps the list at four entries when the view is recreated; without it each
		// onCreateView would add four more maps and the new page would show duplicated rows.
		arrayList.clear();

		Map<String, String> list = new HashMap<String, String>();
		list.put("label", "测速时间");
		list.put("tag", "");	
		arrayList.add(list);
		
		list = new HashMap<String, String>();
		list.put("label", "测速IP");
		list.put("tag", "");	
		arrayList.add(list);
		
		list = new HashMap<String, String>();
		list.put("label", "测速平均速度");
		list.put("tag", "");	
		arrayList.add(list);
		
		list = new HashMap<String, String>();
		list.put("label", "挂测返回信息");
		list.put("tag", "");	
		arrayList.add(list);
	}
	
	public EditLabelText createEditLabelText(Map<String, String> item) {
		EditLabelText obj = null;
		
		// The row is built from getActivity(), so this may only be called while the fragment is
		// attached, as it is inside onCreateView.
		obj = new EditLabelText(getActivity());
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		obj.setLayoutParams(params);	
		EditLabelTextStyler styler = new EditLabelTextStyler(R.style.edit_label_text);
		styler.applyStyle(obj);	
		obj.setLabel(item.get("label"));
		obj.setTag(item.get("tag"));
		
		return obj;
	}
	

	public void initView(ViewGroup parent) {
		for (int i=0;  i < arrayList.size(); i++) {
			Map<String,String> map = arrayList.get(i);
			EditLabelText obj = createEditLabelText(map);
			parent.addView(obj);
		}
	}	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.layout_test_item,null); 
		ViewGroup container1 = (ViewGroup) root.findViewById(R.id.test_item_container);
		
		// initData must run before initView, since initView builds rows only from what is already
		// in arrayList.
		initData();
		initView(container1);
		
		Button button = (Button) root.findViewById(R.id.test_item_btn);
		button.setText("宽带速率挂测");
		button.setOnClickListener(new BroadbandRateClickListener(this));
		
		return root;
	}
}
