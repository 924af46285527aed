/*
 * Shows device inspection rows from string maps: the resource name, the model, and two Y/N flags
 * rendered as Chinese status labels. The list starts empty and is replaced as a whole through
 * setItems, which redraws the list. Each row keeps a DeviceInspectViewHolder in its tag, so
 * recycled rows reuse views that were already looked up.
 */
package com.talrivex.res.check.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talrivex.res.check.R;
import com.talrivex.ui.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 设备巡检Adapter
 */
public class DeviceInspectAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<HashMap<String ,String>> items = new ArrayList<HashMap<String,String>>();
	private LayoutInflater inflater;
	
	/**
	 * The list is stored as given and must not be null, since getCount calls size on it.
	 */
	public void setItems(ArrayList<HashMap<String, String>> items) {
		this.items = items;
		notifyDataSetChanged();
	}

	public DeviceInspectAdapter(Context context){
		this.context = context;
		inflater = LayoutInflater.from(this.context);
	}
	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DeviceInspectViewHolder viewHolder = null;
        if(convertView==null){
        	viewHolder = new DeviceInspectViewHolder(this);
        	// The row is inflated with a null parent, so it is not attached here and the list view
        	// adds it.
        	convertView = inflater.inflate(R.layout.item_device_inspect_list,null);
        	viewHolder.resNameView = (TextView)convertView.findViewById(R.id.res_name);
        	viewHolder.resSpecNameView = (TextView)convertView.findViewById(R.id.res_spec_name);
        	viewHolder.inspectView = (TextView)convertView.findViewById(R.id.res_inspect);
        	viewHolder.adoptView = (TextView)convertView.findViewById(R.id.res_adopt);
        	convertView.setTag(viewHolder);
        }else{
        	viewHolder = (DeviceInspectViewHolder)convertView.getTag();
        }
        
        HashMap<String,String> dataMap = items.get(position);
        viewHolder.resNameView.setText(StringUtil.nullToEmpty(dataMap.get("resName")));
        viewHolder.resSpecNameView.setText(StringUtil.nullToEmpty(dataMap.get("resSpecName")));
        // Only Y in any letter case counts as checked, so y also gives 已检查; a missing key, null or
        // any other value shows 未检查.
        viewHolder.inspectView.setText("Y".equalsIgnoreCase(StringUtil.nullToEmpty(dataMap.get("isQrCode"))) ? "已检查" : "未检查");
        // The same rule applies to isSuccess: Y or y gives 已通过, and anything else, including an
        // absent key, gives 未通过.
        viewHolder.adoptView.setText("Y".equalsIgnoreCase(StringUtil.nullToEmpty(dataMap.get("isSuccess"))) ? "已通过" : "未通过");
		return convertView;
	}
}
