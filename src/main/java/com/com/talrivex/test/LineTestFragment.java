/*
 * Builds the line quality page: thirteen labelled rows covering OLT details, optical power and
 * attenuation values, result and time, followed by a button. onCreateView inflates the shared test
 * item layout and calls initData to rebuild the row list. initView then creates one styled
 * EditLabelText per entry with createEditLabelText and appends it to the container. The button is
 * labelled here and wired to a LineTestClickListener that keeps a reference to this fragment.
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

public class LineTestFragment extends Fragment {
	/**
	 * Each map describes one row with a label and a tag; the list order fixes the row order on
	 * screen.
	 */
	private ArrayList<Map<String, String>> arrayList = new ArrayList<Map<String, String>>();
	
	private void initData() {
		// The list lives as long as the fragment, which can outlast its view, so clearing stops a
		// second onCreateView from doubling the rows to twenty-six.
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
		list.put("label", "LOID");
		list.put("tag", "");
		arrayList.add(list);
		
		list = new HashMap<String, String>();
		list.put("label", "ONTID");
		list.put("tag", "");	
		arrayList.add(list);
		
		list = new HashMap<String, String>();
		list.put("label", "OLT发送光功率");
		list.put("tag", "");	
		arrayList.add(list);
		
		list = new HashMap<String, String>();
		list.put("label", "OLT接收光功率");
		list.put("tag", "");	
		arrayList.add(list);
		
		list = new HashMap<String, String>();
		list.put("label", "光猫发送光功率");
		list.put("tag", "");	
		arrayList.add(list);
		
		list = new HashMap<String, String>();
		list.put("label", "光猫接收光功率");
		list.put("tag", "");	
		arrayList.add(list);
		
		list = new HashMap<String, String>();
		list.put("label", "上行光衰");
		list.put("tag", "");	
		arrayList.add(list);
		
		list = new HashMap<String, String>();
		list.put("label", "下行光衰");
		list.put("tag", "");	
		arrayList.add(list);
		
		list = new HashMap<String, String>();
		list.put("label", "结果");
		list.put("tag", "");	
		arrayList.add(list);
		
		list = new HashMap<String, String>();
		list.put("label", "挂测时间");
		list.put("tag", "");	
		arrayList.add(list);
		
		list = new HashMap<String, String>();
		list.put("label", "线路质量挂测返回信息");
		list.put("tag", "");	
		arrayList.add(list);
	}
	
	public EditLabelText createEditLabelText(Map<String, String> item) {
		EditLabelText obj = null;
		
		// Needs an attached fragment, since the row's context is the hosting activity.
		obj = new EditLabelText(getActivity());
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		obj.setLayoutParams(params);	
		EditLabelTextStyler styler = new EditLabelTextStyler(R.style.edit_label_text);
		// Style is applied before the label and tag are set, so those per-row values come last.
		styler.applyStyle(obj);	
		obj.setLabel(item.get("label"));
		obj.setTag(item.get("tag"));
		
		return obj;
	}
	
	public void initView(ViewGroup parent) {
		// Rows are appended in list order to whatever parent is passed in; nothing is removed
		// first, so calling this twice on the same parent adds a second set.
		for (int i=0;  i < arrayList.size(); i++) {
			Map<String,String> map = arrayList.get(i);
			EditLabelText obj = createEditLabelText(map);
			parent.addView(obj);
		}
	}	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// No parent is passed, so the fragment manager attaches the root it returns.
		View root = inflater.inflate(R.layout.layout_test_item,null); 
		ViewGroup container1 = (ViewGroup) root.findViewById(R.id.test_item_container);
		
		// initData runs before initView because initView only reads arrayList and creates no data
		// itself.
		initData();
		initView(container1);
		
		Button button = (Button) root.findViewById(R.id.test_item_btn);
		button.setText("线路质量挂测");
		button.setOnClickListener(new LineTestClickListener(this));
		
		return root;
	}
}
