/*
 * Base adapter for spinner-style lists. It holds a list of T, renders each entry through toString
 * into a one-TextView row, and tracks a selected index that setItems clamps into the list's range.
 * Rows are inflated once from spinner_item_layout and then reused through a SpinnerViewHolder
 * stored as the view's tag.
 */
package com.talrivex.res.grid.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talrivex.res.grid.R;

import java.util.ArrayList;
import java.util.List;

/***
 * 
 * 选择项Adapter
 * 
 * @param <T>
 *            (Generic)通用类型变量
 */
public abstract class SpinnerItemAdapter<T> extends BaseAdapter {
	/*** 上下文环境 */
	private Context context;
	/*** 布局填充器 */
	private LayoutInflater inflater;
	/*** 滚轮数据列表 */
	private List<T> items = new ArrayList<T>();

	/*** 当前选中的滚轮下标 */
	private int selectedPosition = 0;

	/**
	 * The context is needed right away to obtain the LayoutInflater that getView uses.
	 */
	public SpinnerItemAdapter(final Context context) {
		this.context = context;
		initInflater(context);
	}

	/***
	 * @param context
	 *            上下文环境
	 */
	private void initInflater(final Context context) {
		this.context = context;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/***
	 * @param items
	 *            (List)列表数据
	 * @param showItem
	 *            项目Item名称
	 */
	public void setItems(final List<T> items, final int showItem) {
		// The list is kept by reference, not copied, so later changes the caller makes to it show
		// up in the adapter.
		this.items = items;
		// The index is clamped into range. For example, showItem -3 gives 0, and showItem 7 with 5
		// items gives 4. An empty list leaves the index at -1.
		this.selectedPosition = (showItem < 0 ? 0 : showItem);
		if (this.selectedPosition >= this.items.size()) {
			this.selectedPosition = this.items.size() - 1;
		}
	}

	/***
	 * @return (int)列表数长度
	 */
	@Override
	public int getCount() {
		return items.size();
	}

	/***
	 * @return (Object)项目
	 */
	@Override
	public Object getItem(final int position) {
		// Every item is returned as its toString text, which is why the String cast in getView
		// holds for any T.
		return items.get(position).toString();
	}

	/***
	 * @return (long)下标
	 */
	@Override
	public long getItemId(final int position) {
		return position;
	}

	/***
	 * 
	 * @param convertView
	 *            (View)视图
	 * @param parent
	 *            (ViewGroup)父级
	 * @return (View)视图
	 */
	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {
		SpinnerViewHolder holder;
		if (convertView == null) {
			// The row is inflated without a parent, and the holder is attached as a tag so
			// recycled views skip findViewById.
			convertView = inflater.inflate(R.layout.spinner_item_layout, null);
			holder = new SpinnerViewHolder();
			holder.textView = (TextView) convertView.findViewById(R.id.textView);
			convertView.setTag(holder);
		} else {
			// Reuse depends on the tag set when the row was first inflated.
			holder = (SpinnerViewHolder) convertView.getTag();
		}
		String item = (String) getItem(position);
		holder.textView.setText(item);
		return convertView;
	}
}
