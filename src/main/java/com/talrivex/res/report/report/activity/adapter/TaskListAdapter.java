package com.talrivex.res.report.report.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talrivex.res.report.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Shows task counts per row from the keys geoid, task_num, complete_num, uncomplete_num and
 * complete_rate.
 */
public class TaskListAdapter extends BaseAdapter {
	ArrayList<HashMap<String, String>> items = new ArrayList<HashMap<String, String>>();
	private LayoutInflater inflater;

	/**
	 * Keeps the caller's list, not a copy, so call notifyDataSetChanged after changing it. The
	 * list must not be null.
	 */
	public TaskListAdapter(Context context, ArrayList<HashMap<String, String>> list) {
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
		// Ids are positions, so they do not stay stable when the list changes.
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

		TaskViewHolder holder;
		// Views are looked up once per new row, and the holder is stored as the view's tag.
		if (convertView == null) {
			holder = new TaskViewHolder();

			convertView = inflater.inflate(R.layout.task_list_item, null);

			holder.geoidText = (TextView) convertView.findViewById(R.id.geoid_text);
			holder.taskNumText = (TextView) convertView.findViewById(R.id.task_num_text);
			holder.completeNumText = (TextView) convertView.findViewById(R.id.complete_num_text);
			holder.uncompleteNumText = (TextView) convertView.findViewById(R.id.uncomplete_num_text);
			holder.completeRateText = (TextView) convertView.findViewById(R.id.complete_rate_text);

			convertView.setTag(holder);
		} else {
			// Recycled views must have been inflated by this adapter, or the cast fails.
			holder = (TaskViewHolder) convertView.getTag();
		}

		// All five values are shown as received. complete_rate is not derived from the counts
		// here, and a missing key shows as empty text.
		holder.geoidText.setText(items.get(position).get("geoid"));
		holder.taskNumText.setText(items.get(position).get("task_num"));
		holder.completeNumText.setText(items.get(position).get("complete_num"));
		holder.uncompleteNumText.setText(items.get(position).get("uncomplete_num"));
		holder.completeRateText.setText(items.get(position).get("complete_rate"));

		return convertView;
	}
}
