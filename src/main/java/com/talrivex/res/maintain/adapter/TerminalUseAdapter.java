/*
 * Shows terminal use rows from a list of string maps, each row a newly inflated view with check
 * status, status, name and barcode text. The list starts empty, so getCount is zero until setItems
 * replaces it, and setItems keeps the given list rather than copying it. Field keys depend on the
 * province: HB, HB_GK and HB_YX read lower-case checksts and barcode, while others read checkSts
 * and barCode.
 */
package com.talrivex.res.maintain.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talrivex.res.maintain.R;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class TerminalUseAdapter extends BaseAdapter {
	
	String checkStsKey = "checkSts";
	String barCodeKey = "barCode";
	private ArrayList<HashMap<String, String>> items = new ArrayList<HashMap<String, String>>();
	private Context context;
	public TerminalUseAdapter(Context context) {
		this.context = context;
	}

	public void setItems(ArrayList<HashMap<String, String>> i) {
		items = i;
	}
	
	@Override
	public int getCount() {
		return items.size();
	}

	/**
	 * Returns null here and 0 for the id; this adapter does not map positions to data through
	 * either method.
	 */
	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int i, View view, ViewGroup parent) {
		// A new view is inflated on every call, so convertView is never reused and the holder set
		// as its tag is not read back here.
		TerminalUseViewHolder holder = new TerminalUseViewHolder();
		
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		view = inflater.inflate(R.layout.terminal_use_list_item, parent, false);
		holder.checkSts = (TextView)  view.findViewById(R.id.checkSts);
		holder.sts =  (TextView)  view.findViewById(R.id.sts);
		holder.name =  (TextView)  view.findViewById(R.id.name);
		holder.barCode =  (TextView)  view.findViewById(R.id.barCode);
		
		view.setTag(holder);
		Map<String, String> map = items.get(i);
		// Name and barcode are only set when not blank; because the view is freshly inflated, a
		// blank value leaves the layout's own text.
		if(!StringUtil.isBlank(map.get("name"))){
			holder.name.setText(StringUtil.toStringOrEmpty(map.get("name")));
		}
		holder.sts.setText(StringUtil.toStringOrEmpty(map.get("sts")));
		// HB provinces use lower-case keys
		if("HB".equalsIgnoreCase(SysUser.getProvinceCode())||"HB_GK".equalsIgnoreCase(SysUser.getProvinceCode())||"HB_YX".equalsIgnoreCase(SysUser.getProvinceCode())){
			holder.checkSts.setText(StringUtil.toStringOrEmpty(map.get("checksts")));
		}else{
			holder.checkSts.setText(StringUtil.toStringOrEmpty(map.get("checkSts")));
		}
		
		if("HB".equalsIgnoreCase(SysUser.getProvinceCode())||"HB_GK".equalsIgnoreCase(SysUser.getProvinceCode())||"HB_YX".equalsIgnoreCase(SysUser.getProvinceCode())){
			if(!StringUtil.isBlank(map.get("barcode"))){
				holder.barCode.setText(StringUtil.toStringOrEmpty(map.get("barcode")));
			}
		}else{
			if(!StringUtil.isBlank(map.get("barCode"))){
				holder.barCode.setText(StringUtil.toStringOrEmpty(map.get("barCode")));
			}
		}
		
		return view;
	}


}
