/*
 * Lists the projectname value of each map, one per row, in the shared addr6_cover_list_item
 * layout, recycling rows through a holder kept in the view tag.
 */
package com.talrivex.res.grid.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talrivex.res.grid.R;
import com.talrivex.res.grid.presenter.ProjectView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ProjectNameAdapter extends BaseAdapter {

	private Context context;
	private List<HashMap<String, String>> items = new ArrayList<HashMap<String, String>>();
	private ProjectView presenter;

	public ProjectNameAdapter(Context context, List<HashMap<String, String>> items, ProjectView presenter) {
		this.context = context;
		this.items = items;
		this.presenter = presenter;
	}

	@Override
	public int getCount() {
		// Reports zero rows for a null list rather than throwing.
		return null != items ? items.size() : 0;
	}

	@Override
	public Object getItem(int i) {
		// Returns the position itself; the row's map is only reachable through the caller's list.
		return i;
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(final int i, View convertView, ViewGroup parent) {

		View view;
		ProjectNameViewHolder holder;
		// Inflation and findViewById run only for new rows; recycled rows supply their holder from
		// the tag.
		if (null == convertView) {
			holder = new ProjectNameViewHolder(this);
			view = ((LayoutInflater)context.getSystemService("layout_inflater")).inflate(R.layout.addr6_cover_list_item, parent, false);
			holder.nameView = (TextView)view.findViewById(R.id.tv_name);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (ProjectNameViewHolder)view.getTag();
		}

		HashMap<String, String> item = items.get(i);
		// Always rebound, since a recycled row still carries the previous project name.
		holder.nameView.setText(item.get("projectname"));
		
		return view;
	}

}
