/*
 * Serves the rows of a selection list whose items live in the activity's dataList, where each item
 * is a map holding a "key" text and an "isSelected" flag. Each row is a RelativeLayout built in
 * code, with a centred TextView and a right-aligned ImageButton. Both child views go into a
 * ViewCache, which is stored as the row's tag so recycled rows skip the building step. On every
 * bind the item's flag shows or hides the button and picks the text colour.
 */
package com.talrivex.res.grid.activity;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talrivex.res.grid.R;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.util.ViewCache;

import java.util.HashMap;

class AccessAreaDialogListAdapter extends BaseAdapter {

	final AccessAreaDialogActivity activity;

	AccessAreaDialogListAdapter(AccessAreaDialogActivity accessAreaDialogActivity) {
		this.activity = accessAreaDialogActivity;
	}

	@Override
	public int getCount() {
		// Reads the activity's list live on each call, so the count always matches dataList as it
		// is at that moment.
		return activity.dataList.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids are not stable when items are inserted or
		// removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewCache viewCache;

		// A row is built only when the list has no recycled view to offer; otherwise the cache is
		// read back from the tag below.
		if (convertView == null) {
			viewCache = new ViewCache();

			RelativeLayout rl = new RelativeLayout(activity.getBaseContext());
			convertView = rl;
			rl.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
					AbsListView.LayoutParams.MATCH_PARENT));

			TextView textView = new TextView(activity.getBaseContext());

			textView.setTextColor(R.drawable.custom_dialog_list_item_text_color);
			// fixed id, used as the key of the view in the cache
			textView.setId(33554459);
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			lp.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
			lp.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
			lp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
			rl.addView(textView, lp);
			viewCache.put(textView.getId(), textView);

			ImageButton imageView = new ImageButton(activity.getBaseContext());
			imageView.setId(33554461);
			imageView.setImageResource(R.drawable.new_mos_dialog_img);
			imageView.setTag(position);
			imageView.setFocusable(false);
			// Starts hidden; the bind loop below sets the real visibility for each item.
			imageView.setVisibility(View.INVISIBLE);
			imageView.setBackgroundColor(Color.WHITE);
			lp = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
			lp.addRule(RelativeLayout.CENTER_VERTICAL);
			imageView.setPadding(0, 0, 20, 0);
			rl.addView(imageView, lp);
			viewCache.put(imageView.getId(), imageView);
			// The cast in the else branch relies on every recycled view having come from this
			// method with this tag set.
			rl.setTag(viewCache);
		} else {
			viewCache = (ViewCache) convertView.getTag();
		}
		//得到对应的名字资源和选择状态标记
		HashMap<String, Object> map = activity.dataList.get(position);
		// Unboxing a missing or null "isSelected" value throws NullPointerException here.
		boolean isSelected = (Boolean) map.get("isSelected");
		int size = viewCache.size();
		// Walks every cached child and picks its update by type, so the loop needs no knowledge of
		// the ids.
		for (int i = 0; i < size; i++) {
			View viewChild = viewCache.getViewAt(i);
			if ((viewChild instanceof ImageButton)) {
				if (isSelected) {
					viewChild.setVisibility(View.VISIBLE);
				} else {
					viewChild.setVisibility(View.INVISIBLE);
				}
			} else if ((viewChild instanceof TextView)) {
				// A null or empty value leaves the label blank rather than showing stale text from
				// a recycled row.
				String str = StringUtil.toStr(map.get("key"));
				if (!StringUtil.isEmpty(str)) {
					((TextView) viewChild).setText(str);
				} else {
					((TextView) viewChild).setText("");
				}
				// Selected rows get one fixed colour, while the others get a colour state list
				// that can change with the row's state.
				if (isSelected) {
					((TextView) viewChild).setTextColor(activity.getBaseContext().getResources().getColor(R.color.dialog_cancle_color));
				} else {
					((TextView) viewChild).setTextColor(activity.getBaseContext().getResources().getColorStateList(R.drawable.custom_dialog_list_item_text_color));
				}
			}
		}
		return convertView;
	}

}
