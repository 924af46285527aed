/*
 * Builds the test result page: four labelled rows, each a map with label, tag and value keys,
 * above a button. onCreateView inflates the shared test item layout and passes its container, cast
 * to LinearLayout, to initViews. initViews refills data, builds one styled EditLabelText per entry
 * through createView, and appends the rows in list order. The button is found, labelled and kept
 * in the button field.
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

public class TestResultFragment extends Fragment {
	/**
	 * Null until onCreateView has run.
	 */
	Button button;
	final ArrayList<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();
	
	private View createView(HashMap<String,String> item) {
		// Row context is the hosting activity, so this needs the fragment to be attached.
		EditLabelText itemObj = new EditLabelText(getActivity());	
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, 
				LinearLayout.LayoutParams.WRAP_CONTENT);
		itemObj.setLayoutParams(lp);	
		EditLabelTextStyler styler = new EditLabelTextStyler(
				R.style.edit_label_text);
		styler.applyStyle(itemObj);	
		itemObj.setLabel(item.get("label"));
		itemObj.setTag(item.get("tag"));
		
		return itemObj;
	}
	
	private void initViews(LinearLayout parent) {
		// Keeps the list at four entries across view recreation; without it each new view would
		// show one more set of four rows.
		data.clear();
		HashMap<String, String> obj;
		obj = new HashMap<String,String>();
		obj.put("label","资料挂测结果");
		obj.put("tag", "project_name");
		obj.put("value", "FTTH测试工程");
		data.add(obj);
		
		obj = new HashMap<String,String>();
		obj.put("label","线路质量结果");
		obj.put("tag", "olt_device");
		obj.put("value", "测试OLT");
		data.add(obj);
		
		obj = new HashMap<String,String>();
		obj.put("label","宽带速率结果");
		obj.put("tag", "card_nbr");
		obj.put("value", "ABCD-1234");
		data.add(obj);
		
		obj = new HashMap<String,String>();
		obj.put("label","ITV质量结果");
		obj.put("tag", "olt_manager_ip");
		obj.put("value", "192.168.0.1");
		data.add(obj);
		
		// List order is display order; the fourth map becomes the bottom row.
		for (int i=0; i<data.size(); i++) {			
			View itemObj = createView(data.get(i));
			parent.addView(itemObj);
		}
	}
		
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.layout_test_item,null); 
		ViewGroup container1 = (ViewGroup) root.findViewById(R.id.test_item_container);
		
		// Throws ClassCastException if test_item_container is not a LinearLayout.
		initViews((LinearLayout)container1);
		
		button = (Button) root.findViewById(R.id.test_item_btn);
		button.setText("查询结果");
		
		return root;
	}
}
