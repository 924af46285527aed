/*
 * Shows connection records as rows, each with a check box and seven text fields, and tracks which
 * rows are checked by their physicalConnId value. The checked ids live in checkedIds and are
 * written by TailFiberCheckListener, which needs the ListView4C set through setListView to find
 * the clicked row. getCheckedItems walks items in order and returns the rows whose id is in the
 * set, so checks survive scrolling and row recycling.
 */
package com.talrivex.res.check.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.talrivex.res.check.R;
import com.talrivex.res.check.presenter.TextListener;
import com.talrivex.ui.layout.widget.ListView4C;
import com.talrivex.ui.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class TailFiberAdapter extends BaseAdapter {
	
	/**
	 * Used as a set, where only the keys matter and the values are empty strings; rows that share
	 * one physicalConnId, including rows with none, are checked and unchecked together.
	 */
	final HashMap<String, String> checkedIds = new HashMap<String, String>();
	
	private Context context;
	/**宿主*/
	private TextListener host;
	ListView4C listView;
	
	ArrayList<HashMap<String, String>> items;
	
	/**
	 * The result follows the order of items, not the order in which rows were checked; with null
	 * items it is an empty list.
	 */
	public ArrayList<HashMap<String, String>> getCheckedItems() {
		ArrayList<HashMap<String, String>> ret = new ArrayList<HashMap<String,String>>();
		if(items != null) {
			for(int i = 0; i < items.size(); i++) {
				HashMap<String,String> item = items.get(i); 
				if (checkedIds.containsKey(item.get("physicalConnId"))) {
					ret.add(item);
				}
			}
		}
		return ret;
	}
	
	public TailFiberAdapter(Context context, TextListener host, ArrayList<HashMap<String, String>> items) {
		this.context = context;
		this.host = host;
		this.items = items;
	}

	/**
	 * Must be set before any check box is clicked, because the click listener reads the selected
	 * index from this view.
	 */
	public void setListView(ListView4C listView) {
		this.listView = listView;
	}
	
	public int getCount() {
		return items == null?0:items.size();
	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		TailFiberViewHolder holder;
		if(convertView == null){
			holder = new TailFiberViewHolder();
			LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.tail_fiber_item, null);
			holder.businessView= (TextView) convertView.findViewById(R.id.business_value);
			holder.thisPortView= (TextView) convertView.findViewById(R.id.this_port_value);
			holder.anotherPortView= (TextView) convertView.findViewById(R.id.another_port_value);

			holder.thisBelongView= (TextView) convertView.findViewById(R.id.this_belong_value);
			holder.thisBelongDeviceView= (TextView) convertView.findViewById(R.id.this_belong_device_value);
			holder.anotherBelongView= (TextView) convertView.findViewById(R.id.another_belong_value);
			holder.anotherBelongDeviceView= (TextView) convertView.findViewById(R.id.another_belong_device_value);

			holder.checkBox = (CheckBox)convertView.findViewById(R.id.left_cb);
			holder.checkBox.setChecked(false);
			convertView.setTag(holder);
		}else{
			holder = (TailFiberViewHolder) convertView.getTag();
		}
		HashMap<String,String> item = items.get(position);
		
		
		String physicalConnId = item.get("physicalConnId");
		
		// The box state is reset from checkedIds on every call, because a recycled row would
		// otherwise keep the previous row's check.
		if(checkedIds.containsKey(physicalConnId)){
			holder.checkBox.setChecked(true);
		}else{
			holder.checkBox.setChecked(false);
		}
		
		// The listener holds no position; it finds its row through the list view's selected index.
		holder.checkBox.setOnClickListener(new TailFiberCheckListener(this));
		holder.businessView.setText(item.get("aBusiInfo"));
		holder.thisPortView.setText(item.get("aResName"));
		holder.anotherPortView.setText(item.get("zResName"));
		
		holder.thisBelongView.setText(item.get("aParentResSpecName"));
		holder.thisBelongDeviceView.setText(item.get("aParentResName"));
		holder.anotherBelongView.setText(item.get("zParentResSpecName"));
		holder.anotherBelongDeviceView.setText(item.get("zParentResName"));
		return convertView;
	}

}
