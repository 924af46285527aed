/*
 * Builds the parameter configuration page from twenty-one row descriptions, each a map with label,
 * tag and value keys. The last row holds the time at which the view was built. onCreateView
 * inflates the shared test item layout and casts its container to LinearLayout. initViews refills
 * the data list, turns every entry into a styled EditLabelText through createView, and appends it
 * in order. The action button is found and labelled, and it is kept in the button field.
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class ParamConfigFragment extends Fragment {
	/**
	 * Set in onCreateView; null until the first view has been created.
	 */
	Button button;
	/**
	 * Package-visible and final: the list object stays the same, but its contents are replaced on
	 * every initViews call.
	 */
	final ArrayList<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();
	
	private View createView(HashMap<String,String> item) {
		// The row takes its context from getActivity(), so this only works while the fragment is
		// attached.
		EditLabelText itemObj = new EditLabelText(getActivity());	
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, 
				LinearLayout.LayoutParams.WRAP_CONTENT);
		itemObj.setLayoutParams(lp);	
		EditLabelTextStyler styler = new EditLabelTextStyler(
				R.style.edit_label_text);
		styler.applyStyle(itemObj);	
		// Only the label and tag keys are read here; an absent key gives null from get.
		itemObj.setLabel(item.get("label"));
		itemObj.setTag(item.get("tag"));
		
		return itemObj;
	}
	
	private void initViews(LinearLayout parent) {
		// Without this clear, recreating the view would append a second set of twenty-one maps,
		// and the new page would show forty-two rows.
		data.clear();
		HashMap<String, String> obj;
		obj = new HashMap<String,String>();
		obj.put("label","工程名称");
		obj.put("tag", "project_name");
		obj.put("value", "FTTH测试工程");
		data.add(obj);
		
		obj = new HashMap<String,String>();
		obj.put("label","OLT设备");
		obj.put("tag", "olt_device");
		obj.put("value", "测试OLT");
		data.add(obj);
		
		obj = new HashMap<String,String>();
		obj.put("label","板卡号");
		obj.put("tag", "card_nbr");
		obj.put("value", "ABCD-1234");
		data.add(obj);
		
		obj = new HashMap<String,String>();
		obj.put("label","OLT网管IP");
		obj.put("tag", "olt_manager_ip");
		obj.put("value", "192.168.0.1");
		data.add(obj);
		
		obj = new HashMap<String,String>();
		obj.put("label","OLT端口");
		obj.put("tag", "olt_port");
		obj.put("value", "1-2-1-2");
		data.add(obj);
		
		obj = new HashMap<String,String>();
		obj.put("label","末级分光器编码");
		obj.put("tag", "last_obd_code");
		obj.put("value", "PON-100-39-OBD001");
		data.add(obj);		
		
		obj = new HashMap<String,String>();
		obj.put("label","BAS端口");
		obj.put("tag", "bas_port");
		obj.put("value", "4-2-1");
		data.add(obj);		
				
		obj = new HashMap<String,String>();
		obj.put("label","内层VLAN");
		obj.put("tag", "inner_vlan");
		obj.put("value", "1024");
		data.add(obj);		
		
		obj = new HashMap<String,String>();
		obj.put("label","挂测LOID");
		obj.put("tag", "test_loid");
		obj.put("value", "TEST1234");
		data.add(obj);		
		
		obj = new HashMap<String,String>();
		obj.put("label","资料");
		obj.put("tag", "data");
		obj.put("value", "√");
		data.add(obj);	
		
		obj = new HashMap<String,String>();
		obj.put("label","质量");
		obj.put("tag", "√");
		obj.put("value", "");
		data.add(obj);
		
		obj = new HashMap<String,String>();
		obj.put("label","测速");
		obj.put("tag", "speed");
		obj.put("value", "×");
		data.add(obj);	
		
		obj = new HashMap<String,String>();
		obj.put("label","iTV");
		obj.put("tag", "itv");
		obj.put("value", "?");
		data.add(obj);			
		
		obj = new HashMap<String,String>();
		obj.put("label","验收标志");
		obj.put("tag", "check_flag");
		obj.put("value", "待验收");
		data.add(obj);														
		
		obj = new HashMap<String,String>();
		obj.put("label","ONT_ID");
		obj.put("tag", "ont_id");
		obj.put("value", "22");
		data.add(obj);
		
		obj = new HashMap<String,String>();
		obj.put("label","挂测人");
		obj.put("tag", "test_man");
		obj.put("value", "测试员一");
		data.add(obj);		
		

		obj = new HashMap<String,String>();
		obj.put("label","挂测人IP");
		obj.put("tag", "test_man_ip");
		obj.put("value", "127.0.0.1");
		data.add(obj);			
		
		obj = new HashMap<String,String>();
		obj.put("label","上网账号");
		obj.put("tag", "net_account");
		obj.put("value", "abc@ftth");
		data.add(obj);		

		obj = new HashMap<String,String>();
		obj.put("label","QINQ VLAN");
		obj.put("tag", "qinq_vlan");
		obj.put("value", "1444");
		data.add(obj);		
		
		obj = new HashMap<String,String>();
		obj.put("label","OLT端口网管标志");
		obj.put("tag", "olt_port_flag");
		obj.put("value", "1-3-1-1");
		data.add(obj);		
		
		Date now = new Date();
		// HH is the 24-hour hour and MM the month, while mm is minutes; swapping their case
		// changes the fields shown. The pattern uses the device's default locale and time zone.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//可以方便地修改日期格式
		// Computed fresh on each initViews call, so the value is the moment the view was last
		// created.
		String dateString = dateFormat.format(now);	
		obj = new HashMap<String,String>();
		obj.put("label","挂测时间");
		obj.put("tag", "test_date");
		obj.put("value", dateString);
		data.add(obj);		
		
		// Rows are added in list order, so the timestamp row is always last.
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
		
		// The cast needs test_item_container to be a LinearLayout in layout_test_item; any other
		// ViewGroup throws ClassCastException here, and the rows' LinearLayout.LayoutParams rely
		// on that parent too.
		initViews((LinearLayout)container1);
		
		button = (Button) root.findViewById(R.id.test_item_btn);
		button.setText("挂测");
		
		return root;
	}
}
