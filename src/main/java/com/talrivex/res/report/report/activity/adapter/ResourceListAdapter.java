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
 * Shows resource counts per row from the keys geoid, local_access, local_trunk, gjjx, gfxh and
 * gzdh.
 */
public class ResourceListAdapter extends BaseAdapter {
	ArrayList<HashMap<String, String>> items = new ArrayList<HashMap<String, String>>();
	private LayoutInflater inflater;

	/**
	 * Keeps the caller's list, not a copy, so call notifyDataSetChanged after changing it. The
	 * list must not be null.
	 */
	public ResourceListAdapter(Context context, ArrayList<HashMap<String, String>> list) {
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

		ResourceViewHolder holder;
		// Views are looked up once per new row, and the holder rides along as the view's tag.
		if (convertView == null) {
			holder = new ResourceViewHolder();

			convertView = inflater.inflate(R.layout.resource_list_item, null);

			holder.geoidText = (TextView) convertView.findViewById(R.id.geoid_text);
			holder.localAccessText = (TextView) convertView.findViewById(R.id.local_access_text);
			holder.localTrunkText = (TextView) convertView.findViewById(R.id.local_trunk_text);
			holder.gjjxText = (TextView) convertView.findViewById(R.id.gjjx_text);
			holder.gfxhText = (TextView) convertView.findViewById(R.id.gfxh_text);
			holder.gzdhText = (TextView) convertView.findViewById(R.id.gzdh_text);

			convertView.setTag(holder);
		} else {
			// Recycled views must have been inflated by this adapter, or the cast fails.
			holder = (ResourceViewHolder) convertView.getTag();
		}

		// Values are shown as received. A missing key shows as empty text.
		holder.geoidText.setText(items.get(position).get("geoid"));
		holder.localAccessText.setText(items.get(position).get("local_access"));
		holder.localTrunkText.setText(items.get(position).get("local_trunk"));
		holder.gjjxText.setText(items.get(position).get("gjjx"));
		holder.gfxhText.setText(items.get(position).get("gfxh"));
		holder.gzdhText.setText(items.get(position).get("gzdh"));

		return convertView;
	}
}
