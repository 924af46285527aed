/*
 * Shows a list of any type as spinner rows, displaying each item's toString in one TextView and
 * reusing rows through LabelHolder tags. setItems replaces the list and clamps the selected
 * position to its range.
 */
package com.talrivex.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talrivex.ui.R;

import java.util.ArrayList;
import java.util.List;

public class SelectableSpinnerAdapter<T> extends BaseAdapter {
	private LayoutInflater inflater;
	private Context context;
	private List<T> items = new ArrayList<T>();
	private int selectedPosition = 0;
	
	public SelectableSpinnerAdapter(Context context) {
		bindContext(context);
	}
	
	private void bindContext(Context ctx) {
		context = ctx;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	public void setItems(List<T> items,int selectedPosition) {
		this.items = items;
		// Example clamps: -3 becomes 0, and 7 with five items becomes 4. An empty list leaves -1.
		selectedPosition = selectedPosition < 0 ? 0 : selectedPosition;
		this.selectedPosition = selectedPosition >=this.items.size() ? this.items.size() -1:selectedPosition;
	}
	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		T value = items.get(position);
		// Items must be non-null, since getView displays this toString result.
		return value.toString();
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LabelHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.spinner_item_layout, null);
			holder = new LabelHolder();
			holder.label = (TextView) convertView.findViewById(R.id.textView);
			convertView.setTag(holder);
		} else {
			holder = (LabelHolder) convertView.getTag();
		}
		String labelStr = (String)getItem(position);
		holder.label.setText(labelStr);
		return convertView;
	}
}
