/*
 * Lists sub-device entries from string maps in a single text view per row, replacing the whole
 * list through setItems and then redrawing. An entry whose resSpecId equals 101003 shows its bare
 * name, and every other entry gets its spec name in brackets in front of the name.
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
 * 设备详情Adapter
 */
public class SubDeviceInfoAdapter extends BaseAdapter{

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

	public SubDeviceInfoAdapter(Context context){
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
		SubDeviceInfoViewHolder viewHolder = null;
        if(convertView==null){
        	viewHolder = new SubDeviceInfoViewHolder(this);
        	convertView = inflater.inflate(R.layout.item_sub_device_info_list,null);
        	
        	viewHolder.resNameView = (TextView)convertView.findViewById(R.id.tv_res_name);
        	
        	convertView.setTag(viewHolder);
        }else{
        	viewHolder = (SubDeviceInfoViewHolder)convertView.getTag();
        }
        
        HashMap<String,String> dataMap = items.get(position);
        
        // A missing resSpecId becomes an empty string, so that entry takes the prefixed branch.
        if("101003".equalsIgnoreCase(StringUtil.nullToEmpty(dataMap.get("resSpecId")))) {
        	viewHolder.resNameView.setText(
					StringUtil.nullToEmpty(dataMap.get("name")));
        }else {
	        // For example, resSpecName Card with name Slot 3 shows as 【Card】: Slot 3, and a
	        // missing spec name still prints empty brackets, as in 【】: Slot 3.
	        viewHolder.resNameView.setText(
	        		"【" + StringUtil.nullToEmpty(dataMap.get("resSpecName"))+ "】" + ": "+
	        		StringUtil.nullToEmpty(dataMap.get("name")));
        }
		return convertView;
	}
}
