/*
 * Builds a page of nine labelled rows for iTV quality results above a single action button. On
 * each onCreateView, initData refills the row list and initView maps each entry to a styled
 * EditLabelText through createEditLabelText. It then adds the rows to the inflated layout's
 * container in list order. The button text is set here, and clicks go to an
 * ITVQualityClickListener that holds this fragment.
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

public class ITVQualityFragment extends Fragment {
	/**
	 * Row descriptions with keys label and tag; the ninth entry ends up as the bottom row.
	 */
	private ArrayList<Map<String, String>> arrayList = new ArrayList<Map<String, String>>();
	
	private void initData() {
		// Without this clear, a recreated view would get the earlier nine entries again plus nine
		// new ones, giving eighteen rows.
		arrayList.clear();

		Map<String, String> list = new HashMap<String, String>();
		list.put("label", "OLT网管IP");
		list.put("tag", "");	
		arrayList.add(list);
		
		list = new HashMap<String, String>();
		list.put("label", "OLT端口标识");
		list.put("tag", "");
		arrayList.add(list);
		
		list = new HashMap<String, String>();
		list.put("label", "iTV账号");
		list.put("tag", "");
		arrayList.add(list);
		
		list = new HashMap<String, String>();
		list.put("label", "iTV挂测结果");
		list.put("tag", "");	
		arrayList.add(list);
		
		list = new HashMap<String, String>();
		list.put("label", "平均抖动");
		list.put("tag", "");	
		arrayList.add(list);
		
		list = new HashMap<String, String>();
		list.put("label", "时延");
		list.put("tag", "");	
		arrayList.add(list);
		
		list = new HashMap<String, String>();
		list.put("label", "媒体丢包数");
		list.put("tag", "");	
		arrayList.add(list);
		
		list = new HashMap<String, String>();
		list.put("label", "挂测时间");
		list.put("tag", "");	
		arrayList.add(list);
		
		list = new HashMap<String, String>();
		list.put("label", "iTV挂测返回信息");
		list.put("tag", "");	
		arrayList.add(list);
	}
	
	public EditLabelText createEditLabelText(Map<String, String> item) {
		EditLabelText obj = null;
		
		obj = new EditLabelText(getActivity());
		// Full parent width and content height, matching the vertical stacking in the container.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		obj.setLayoutParams(params);	
		EditLabelTextStyler styler = new EditLabelTextStyler(R.style.edit_label_text);
		styler.applyStyle(obj);	
		// A map lacking a key yields null from get, and that null is passed on unchanged to the
		// setter.
		obj.setLabel(item.get("label"));
		obj.setTag(item.get("tag"));
		
		return obj;
	}

	public void initView(ViewGroup parent) {
		// One row per entry; an empty list leaves the container with no rows.
		for (int i=0;  i < arrayList.size(); i++) {
			Map<String,String> map = arrayList.get(i);
			EditLabelText obj = createEditLabelText(map);
			parent.addView(obj);
		}
	}
		
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated without a parent; the fragment manager attaches the returned root.
		View root = inflater.inflate(R.layout.layout_test_item,null); 
		ViewGroup container1 = (ViewGroup) root.findViewById(R.id.test_item_container);
		
		// Data must be filled before initView, which only reads arrayList.
		initData();
		initView(container1);
		
		Button button = (Button) root.findViewById(R.id.test_item_btn);
		button.setText("iTV质量挂测");
		button.setOnClickListener(new ITVQualityClickListener(this));
		
		return root;
	}
}
