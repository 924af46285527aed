/*
 * Base adapter that shows any list of items as single-text rows, using each item's toString.
 * setItems replaces the list and clamps the selected position into range. getView inflates
 * spinner_item_layout only when no recycled row is passed in, and keeps its TextView in an
 * ItemViewHolder stored as the row's tag for reuse.
 */
package com.talrivex.res.asgn.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talrivex.res.asgn.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 适配器的基类，各类型适配器继承该基类
 */
public abstract class SpinnerItemAdapter<T> extends BaseAdapter {

	private LayoutInflater inflater;
	private Context context;
	/**
	 * Starts empty, so getCount returns 0 until setItems is called.
	 */
	private List<T> items = new ArrayList<T>();
	private int selectedPosition = 0; // position of cell that is selected

	public SpinnerItemAdapter(Context context) {
		super();
		init(context);
	}

	private void init(Context context) {
		this.context = context;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Setting items and current selected position
	 * 
	 * @param items
	 * @param position
	 *            - selected item position
	 */
	public void setItems(List<T> items, int position) {
		// The caller's list is kept by reference, so later changes to it show up in the adapter.
		this.items = items;
		if (position < 0) {
			position = 0;
		}
		// Clamping examples: -3 becomes 0, 7 with five items becomes 4, and any position on an
		// empty list ends as -1.
		if (position >= this.items.size()) {
			position = this.items.size() - 1;
		}
		this.selectedPosition = position;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the item's toString text rather than the item, which lets getView cast the
		// result to String.
		return items.get(position).toString();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ItemViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.spinner_item_layout, null);
			holder = new ItemViewHolder();
			holder.label = (TextView) convertView.findViewById(R.id.textView);
			convertView.setTag(holder);
		} else {
			// A recycled row already carries its holder, so no lookup is repeated.
			holder = (ItemViewHolder) convertView.getTag();
		}
		String strItem = (String) getItem(position);
		holder.label.setText(strItem);

		return (convertView);
	}

}
