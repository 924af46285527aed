package com.talrivex.res.report.report.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talrivex.res.report.R;
import com.talrivex.res.report.report.activity.CanvasView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Shows one bar per row, with the geoid label and the task completion ratio as progress.
 */
public class BarListAdapter extends BaseAdapter {

	ArrayList<HashMap<String, String>> items = new ArrayList<HashMap<String, String>>();
	private LayoutInflater inflater;

	/**
	 * Keeps the caller's list, not a copy. The list must not be null.
	 */
	public BarListAdapter(Context context, ArrayList<HashMap<String, String>> list) {
		this.items = list;
		inflater = LayoutInflater.from(context);
	}

	/**
	 * How many items are in the data set represented by this Adapter.
	 * 
	 * @return Count of items.
	 */
	@Override
	public int getCount() {
		return items.size();
	}

	/**
	 * Get the data item associated with the specified position in the data set.
	 * 
	 * @param position
	 *            Position of the item whose data we want within the adapter's
	 *            data set.
	 * @return The data at the specified position.
	 */
	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	/**
	 * Get the row id associated with the specified position in the list.
	 * 
	 * @param position
	 *            The position of the item within the adapter's data set whose
	 *            row id we want.
	 * @return The id of the item at the specified position.
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Get a View that displays the data at the specified position in the data
	 * set.
	 * 
	 * @param position
	 *            The position of the item within the adapter's data set of the
	 *            item whose view we want.
	 * @param convertView
	 *            The old view to reuse, if possible. Note: You should check
	 *            that this view is non-null and of an appropriate type before
	 *            using. If it is not possible to convert this view to display
	 *            the correct data, this method can create a new view.
	 * @param parent
	 *            The parent that this view will eventually be attached to.
	 * @return A View corresponding to the data at the specified position.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		BarViewHolder holder;
		if (convertView == null) {
			holder = new BarViewHolder();

			convertView = inflater.inflate(R.layout.bar_list_item, null);

			holder.geoidText = (TextView) convertView.findViewById(R.id.geoid_text);
			holder.canvas = (CanvasView) convertView.findViewById(R.id.canvas);

			convertView.setTag(holder);
		} else {
			holder = (BarViewHolder) convertView.getTag();
		}

		holder.geoidText.setText(items.get(position).get("geoid"));
		
		// Both counts must be numeric strings. A missing or non-numeric value throws.
		float completeNumFloat = Float.parseFloat(items.get(position).get("complete_num"));
		float numFloat = Float.parseFloat(items.get(position).get("task_num"));
		
		// Example: complete_num "3" and task_num "4" give 0.75. A task_num of 0 gives 0.
		float result = numFloat == 0 ? 0f : completeNumFloat / numFloat;
		
		// Bar style is set on every bind, for new and recycled views alike.
		holder.canvas.setProgress(result);
		holder.canvas.setRateBackgroundColor("#123456");
		holder.canvas.setOrientation(0);
		holder.canvas.setAnim(false);

		return convertView;
	}
}
