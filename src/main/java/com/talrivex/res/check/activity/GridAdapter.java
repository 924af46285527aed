/*
 * Shows the activity's two-dimensional mDatas array of hole records in a grid, flattened row by
 * row. Each cell shows a record's code on a circle or square background chosen by its shape, and
 * recycled cells keep a view holder as their tag.
 */
package com.talrivex.res.check.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrivex.res.check.R;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.util.ViewUtils;

import java.util.HashMap;

class GridAdapter extends BaseAdapter {

	final PipePoreActivity activity;
	LayoutInflater inflater;
	
	public GridAdapter(PipePoreActivity activity) {
		this.activity = activity;
		this.inflater = activity.getLayoutInflater();
	}
	@Override
	public int getCount() {
		// The count is rows times the length of row 0, so 3 rows of 4 give 12. An empty array
		// gives 0 without touching row 0.
		return activity.mDatas.length != 0 ? activity.mDatas.length
				* activity.mDatas[0].length : activity.mDatas.length;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PipePoreViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.pipe_pore_item, null);
			holder = new PipePoreViewHolder();
			holder.label = (TextView) convertView.findViewById(R.id.tv_name);
			holder.label.setLayoutParams(new LinearLayout.LayoutParams(
					ViewUtils.dpToPx(activity, 60.0F), ViewUtils.dpToPx(activity, 60.0F)));
			convertView.setTag(holder);
		} else {
			holder = (PipePoreViewHolder) convertView.getTag();
		}
		// With maxCol 4, position 9 maps to row 2, column 1, and a null record skips all binding.
		HashMap<String, String> map = activity.mDatas[position / activity.maxCol][position
				% activity.maxCol];
		if (map != null) {
			String shape = map.get("shape");
			// Shapes other than C or R leave the background unchanged.
			if ("C".equalsIgnoreCase(shape)) {
				holder.label.setBackgroundResource(R.drawable.pinehole_circle);
			} else if ("R".equalsIgnoreCase(shape)) {
				holder.label.setBackgroundResource(R.drawable.pinehole_square);
			}
			holder.label.setText(StringUtil.asString(map.get("code")));
		}

		return convertView;
	}

}
