/*
 * Shows a list dialog of options for one attribute, chosen by getResultCode(): codes 1, 2, 3 and 4
 * pick a title and a string-array resource, and code 6 uses the same array as 4. loadData turns
 * each "first,second" entry into a one-entry map in items and drops the entry whose first field
 * matches the "filter" extra. createContentView builds the ListView and binds it to the adapter
 * and an item click listener, both given this activity.
 */
package com.talrivex.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.talrivex.ui.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 *设备状态提示框界面
 *
 */
public class StatusDialogActivity  extends DialogActivity {

	/** 状态列表数据项 */
	final List<HashMap<String, String>> items = new ArrayList<HashMap<String, String>>();

	
	/** The adapter */
	private final BaseAdapter adapter = new StatusDialogAdapter(this);
	
	/**
	 * Stays null when the result code is none of 1, 2, 3, 4 or 6, and then loadData adds no items.
	 */
	private String[] statusOptions;
	
	/**
	 * Compared with the first comma field, ignoring case; a null filter matches nothing.
	 */
	private String filter;// 需要在选择项中剔除的选项

	@Override
	public View createContentView() {
		ListView lv = new ListView(getBaseContext());

		lv.setDivider(getResources().getDrawable(R.drawable.horizontal_line));
		lv.setCacheColorHint(0);
		lv.setSelector(R.color.white);
		lv.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
		lv.setOnItemClickListener(new StatusItemClickListener(this));
		lv.setAdapter(adapter);
		return lv;
	}

	@Override
	public void loadData() {
		// The launching intent must carry extras, or getExtras() returns null and this call
		// throws.
		filter = this.getIntent().getExtras().getString("filter");
		if(this.getResultCode() == 1){
			setTitle("请选择设备状态");
			statusOptions =  getResources().getStringArray(R.array.device_status); 
		}else if(this.getResultCode() == 2){
			setTitle("请选择产权性质");
			statusOptions =  getResources().getStringArray(R.array.property_right); 
		}else if(this.getResultCode() == 3){
			setTitle("请选择端子状态");
			statusOptions =  getResources().getStringArray(R.array.connector_status); 
		}else if(this.getResultCode() == 4){
			setTitle("请选择连接状态");
			statusOptions =  getResources().getStringArray(R.array.conn_status); 
		}else if(this.getResultCode() == 6){
			setTitle("请选择设备型号");
			statusOptions =  getResources().getStringArray(R.array.conn_status); 
		}
		
		if(null != statusOptions && statusOptions.length > 0){
			for(int i=0; i < statusOptions.length; i++){
				if(null == statusOptions[i] || statusOptions[i].trim().equals(""))
					continue;
				// Only entries with exactly two fields are kept: "A,B" passes, while "A" or
				// "A,B,C" are skipped.
				String[] option = statusOptions[i].split(",");
				if(null == option || option.length != 2)
					continue;
				HashMap<String, String> item = new HashMap<String, String>();
				// Keyed by the second field with the first as value, so "A,B" becomes {B=A}.
				item.put(option[1], option[0]);
				// The map is built before this check, but a filtered entry is never added to
				// items.
				if(option[0].equalsIgnoreCase(filter))
					continue;
				items.add(item);
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
