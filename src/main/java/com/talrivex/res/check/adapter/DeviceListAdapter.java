/*
 * Shows device rows from a list of string maps and tracks chosen devices by their "deviceId"
 * values, not by row position. selectAll, toggleSelection and clearSelection change the shared
 * selectedDevices map and redraw. getView reads the same map to set each check box, and
 * DeviceCheckListener writes to it on clicks. bindViews must run before a box is clicked, because
 * the listener reads listView and printHost from this adapter.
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
import com.talrivex.res.check.holder.ListItemHolder;
import com.talrivex.res.check.view.PrintListView;
import com.talrivex.ui.layout.widget.ListView4C;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 设备列表
 */
public class DeviceListAdapter extends BaseAdapter {
	
	/**
	 * Set only by bindViews; the click listener reaches the print button through this host.
	 */
	PrintListView printHost;
	ListView4C listView;
	
	private Context context;
    ArrayList<HashMap<String, String>> items;
    
    /**
     * Used as a set of selected deviceIds, and only its keys are read. Rows that share one
     * deviceId are checked or cleared together.
     */
    final HashMap<String,String> selectedDevices = new HashMap<String, String>();
    
    public DeviceListAdapter(Context context, ArrayList<HashMap<String, String>> items) {
        this.context = context;
        this.items = items;
    }
    
    public void clearSelection() {
    	selectedDevices.clear();
    	this.notifyDataSetChanged();
    }

	/**
	 * Flips the selection of the row at index and then redraws so its box follows. For example, if
	 * the row's id is already present, it is removed.
	 */
	public void toggleSelection(int index) {
		HashMap<String, String> item = items.get(index);
		if(selectedDevices.containsKey(item.get("deviceId"))){
			selectedDevices.remove(item.get("deviceId"));
		} else {
			selectedDevices.put(item.get("deviceId"), "");
		}
		this.notifyDataSetChanged();
	}
	
	public void bindViews(PrintListView printHost, ListView4C listView) {
		this.printHost = printHost;
		this.listView = listView;
	}
	
	public void selectAll(){
		for (int i = 0; i < items.size(); i++) {
			HashMap<String, String> item = items.get(i);
			selectedDevices.put(item.get("deviceId"), "");
		}
		this.notifyDataSetChanged();
	}
	
	/**
	 * Returns the rows whose deviceId is selected, in list order; a null items list gives an empty
	 * result. Selected ids that match no current row are ignored.
	 */
	public ArrayList<HashMap<String, String>> getSelectedItems() {
		final ArrayList<HashMap<String, String>> selectedItems = new ArrayList<HashMap<String, String>>();
		if (null != items) {
			for (int i = 0; i < items.size(); i++) {
				HashMap<String, String> item = items.get(i);
				if(selectedDevices.containsKey(item.get("deviceId"))){
					selectedItems.add(item);
				}
			}
		}
		return selectedItems;
	}

	@Override
	public int getCount() {
		return items == null ? 0: items.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the row map.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ListItemHolder holder;
		if (convertView == null) {
			holder = new ListItemHolder();
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.device_list_view_item, parent, false);
            
			holder.titleView = (TextView) convertView.findViewById(R.id.device_list_item_name_tv);
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.left_cb);
			convertView.setTag(holder);
		} else {
			holder = (ListItemHolder) convertView.getTag();
		}
		final HashMap<String, String> data = items.get(position);
		final String deviceId = data.get("deviceId");
		// The box is set from the map on every bind, so a recycled row never keeps the previous
		// row's checked state.
		if(selectedDevices.containsKey(deviceId)){
			holder.checkBox.setChecked(true);
		} else {
			holder.checkBox.setChecked(false);
		}
        // A new listener is made per bind; it carries no position and finds the row through the
        // list view.
        holder.checkBox.setOnClickListener(new DeviceCheckListener(this));
		
		holder.titleView.setText(data.get("name"));
		return convertView;
	}
}
