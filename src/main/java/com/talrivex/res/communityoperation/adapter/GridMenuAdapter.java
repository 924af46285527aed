/*
 * Feeds a grid of menu buttons from a list of maps, each map giving an optional icon resource id,
 * name and count string for one cell. Cells are inflated once and their child views cached in a
 * holder stored as the view's tag, so recycled cells only get new values.
 */
package com.talrivex.res.communityoperation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrivex.res.communityoperation.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 首页九宫个button适配器
 */
public class GridMenuAdapter extends BaseAdapter {

	private ArrayList<HashMap<String, Object>> items;
	private Context context;

	public GridMenuAdapter(Context context,
			ArrayList<HashMap<String, Object>> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {

		// A null list counts as empty, so the grid never asks getView for a cell.
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {

		// Returns the position itself, not the map, so callers get an Integer index.
		return position;
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		MenuItemHolder holder;
		if (null == convertView) {
			holder = new MenuItemHolder();
			convertView = ((LayoutInflater) context.getSystemService("layout_inflater")).inflate(
					R.layout.item_community_gridview, parent, false);
			holder.icon = (ImageView) convertView.findViewById(R.id.func_image);
			holder.title = (TextView) convertView.findViewById(R.id.func_text);
			holder.num = (TextView) convertView.findViewById(R.id.func_num);
			convertView.setTag(holder);
		} else {
			holder = (MenuItemHolder) convertView.getTag();
		}
		// Keys missing from the map leave the recycled cell's previous icon, name or count in
		// place.
		HashMap<String, Object> item = items.get(position);
		if (item.get("imageId") != null) {// 设置图标
			holder.icon.setImageResource((Integer) item.get("imageId"));
		}
		if (item.get("menuName") != null) {// 设置名称
			holder.title.setText((String) item.get("menuName"));
		}
		if (item.get("menuNum") != null) {// 设置数量
			holder.num.getPaint().setFakeBoldText(true); 
			holder.num.setText((String) item.get("menuNum"));
		}

		return convertView;
	}

}
