/*
 * Feeds the owner's dateLabels into its ListView, drawing each row's label and a checked or
 * unchecked icon from the current title's check flags.
 */
package com.talrivex.res.asgn.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrivex.res.asgn.R;

class LabelPageAdapter extends BaseAdapter {
	
	final LabelPageView owner;
	
	LabelPageAdapter(LabelPageView labelPageView) {
		owner = labelPageView;
	}

	@Override
	public int getCount() {
		return owner.dateLabels.size();
	}

	@Override
	public Object getItem(int position) {
		return owner.dateLabels.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Equal label strings produce equal ids.
		return owner.dateLabels.get(position).hashCode();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Each row's icon is looked up by position in checkStates for currentIndex, so selectTitle
		// must have filled that list to at least dateLabels.size() entries before the list is
		// drawn.
		LayoutInflater inflater = LayoutInflater.from(owner.context);
		ViewHolder holder;
		// Rows are recycled, and the holder stored in the view's tag saves repeated findViewById
		// lookups.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_selectlablepage_list, null);
			holder.titleView = (TextView) convertView.findViewById(R.id.txt_filtrate_list);
			holder.iconView = (ImageView) convertView.findViewById(R.id.img_filtrate_list);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		//设置显示内容
		holder.titleView.setText(owner.dateLabels.get(position));
		//数据源初始化
		owner.currentChecks = null;
		//获取当前标签下的数据源列表
		owner.currentChecks = owner.checkStates.get(owner.currentIndex);
		//更新选中状态图标
		owner.updateCheckImage(holder.iconView, position);
		return convertView;
	}

}
