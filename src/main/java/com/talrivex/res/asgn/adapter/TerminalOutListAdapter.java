/*
 * Shows terminal stock-out records as six text lines per row: resource type, device type, factory,
 * model, MAC address and SN code. Each value is read from a string map and passed through
 * StringUtil.toText. Rows are inflated once and recycled through a TerminalOutViewHolder held in
 * the view's tag, and the list is kept by reference from the constructor.
 */
package com.talrivex.res.asgn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talrivex.res.asgn.R;
import com.talrivex.ui.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 功能描述：终端出库列表的数据适配器
 */
public class TerminalOutListAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<HashMap<String, String>> items;

	public TerminalOutListAdapter(Context context, ArrayList<HashMap<String, String>> items) {
		super();
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the ListView shows no rows and getView is not called.
		return (items == null) ? 0 : items.size();
	}

	@Override
	public Object getItem(int arg0) {
		// Returns the position, not the row map.
		return arg0;
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TerminalOutViewHolder holder = null;
		if (convertView == null) {
			holder = new TerminalOutViewHolder();
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// With attachToRoot false the XML layout params are kept, and the ListView adds the
			// row itself.
			convertView = inflater.inflate(R.layout.item_terminal_out_listview, parent, false);
			holder.resType = (TextView) convertView.findViewById(R.id.res_type);
			holder.deviceType = (TextView) convertView.findViewById(R.id.device_type);
			holder.factoryName = (TextView) convertView.findViewById(R.id.factory_name);
			holder.deviceModel = (TextView) convertView.findViewById(R.id.device_model);
			holder.macAddr = (TextView) convertView.findViewById(R.id.mac_addr);
			holder.snCode = (TextView) convertView.findViewById(R.id.sn_code);
			convertView.setTag(holder);
		} else {
			holder = (TerminalOutViewHolder) convertView.getTag();
		}
		HashMap<String, String> item = items.get(position);
		// Every field is rewritten on each bind, so a recycled row keeps no text from another
		// record.
		holder.resType.setText(StringUtil.toText(item.get("resTypeName")));
		holder.deviceType.setText(StringUtil.toText(item.get("deviceTypeName")));
		holder.factoryName.setText(StringUtil.toText(item.get("factoryName")));
		holder.deviceModel.setText(StringUtil.toText(item.get("deviceModel")));
		holder.macAddr.setText(StringUtil.toText(item.get("macAddr")));
		holder.snCode.setText(StringUtil.toText(item.get("snCode")));
		return convertView;
	}

}
