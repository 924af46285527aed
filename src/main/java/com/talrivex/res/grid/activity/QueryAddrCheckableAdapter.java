/*
 * Lists addresses with check boxes. Each row's "detail_addr" is its label and its "id" is its key
 * in the activity's addrNameMap, the only record of which rows are checked. Rows are inflated once
 * and reused through AddrViewHolder; each bind sets the box from the map. getSelectedItems returns
 * the rows whose id is in the map, in list order.
 */
package com.talrivex.res.grid.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.talrivex.res.grid.R;
import com.talrivex.ui.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;

class QueryAddrCheckableAdapter extends BaseAdapter {
	ArrayList<HashMap<String, Object>> items;
	final QueryAddrCheckableActivity activity;

	public QueryAddrCheckableAdapter(QueryAddrCheckableActivity queryaddrcheckableactivity, ArrayList arraylist) {
		activity = queryaddrcheckableactivity;
		items = arraylist;
	}

	public ArrayList<HashMap<String, Object>> getSelectedItems() {
		ArrayList<HashMap<String, Object>> arraylist = new ArrayList<>();
		for (int i = 0; i < items.size(); i++) {
			HashMap<String, Object> hashmap = items.get(i);
			if (activity.addrNameMap.containsKey((String) hashmap.get("id")))
				arraylist.add(hashmap);
		}

		return arraylist;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int i) {
		return items.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewgroup) {
		LayoutInflater layoutinflater;
		AddrViewHolder addrviewholder;
		layoutinflater = activity.getLayoutInflater();
		if (view == null) {
			addrviewholder = new AddrViewHolder();
			// Inflating with a null parent means the list gives the root view its layout params
			// instead of the layout file.
			view = layoutinflater.inflate(R.layout.addr_checkable_list_item, null);
			addrviewholder.addrName = (TextView) view.findViewById(R.id.addr_name);
			addrviewholder.checkBox = (CheckBox) view.findViewById(R.id.cb_addr);
			view.setTag(addrviewholder);
		} else {
			addrviewholder = (AddrViewHolder) view.getTag();
		}
		HashMap<String, Object> hashmap = items.get(i);
		String s = StringUtil.asString(hashmap.get("detail_addr"));
		String s1 = (String) hashmap.get("id");
		addrviewholder.addrName.setText(s);
		// The box is set in both cases, since a reused row would otherwise keep the checked state
		// of the row it showed before.
		if (activity.addrNameMap.containsKey(s1))
			addrviewholder.checkBox.setChecked(true);
		else
			addrviewholder.checkBox.setChecked(false);
		// A new listener is attached on every bind, because a recycled box would otherwise report
		// the position it was first bound to.
		addrviewholder.checkBox.setOnClickListener(new AddrCheckChangeListener(this, i));
		return view;
	}
}
