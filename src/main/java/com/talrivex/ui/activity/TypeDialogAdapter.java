/*
 * Builds the rows of TypeDialogActivity's list in code: each item of activity.items is a HashMap
 * whose keys are display labels and whose values are compared with activity.getSelectedValue(). A
 * row is a RelativeLayout holding a centred TextView and a right-aligned ImageButton, kept in a
 * ViewCache stored as the row's tag so recycled rows skip rebuilding. Binding marks the row whose
 * value matches the selection by showing the button and drawing the text in dialog_cancle_color.
 */
package com.talrivex.ui.activity;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talrivex.ui.R;
import com.talrivex.ui.util.ValueConverter;
import com.talrivex.ui.util.ViewCache;

import java.util.HashMap;
import java.util.Iterator;

class TypeDialogAdapter extends BaseAdapter {
	final TypeDialogActivity activity;

	TypeDialogAdapter(TypeDialogActivity instance) {
		this.activity = instance;
	}

	@Override
	public int getCount() {
		return activity.items.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewCache viewCache = null;
		if (convertView == null) {
			viewCache = new ViewCache();
			RelativeLayout relativeLayout = new RelativeLayout(
					activity.getBaseContext());
			convertView = relativeLayout;
			convertView.setLayoutParams(new AbsListView.LayoutParams(
					AbsListView.LayoutParams.FILL_PARENT, AbsListView.LayoutParams.FILL_PARENT));
			TextView tv_title = new TextView(activity.getBaseContext());
			tv_title.setTextColor(activity.getBaseContext().getResources().getColorStateList(R.drawable.custom_dialog_list_item_text_color));
			// The fixed ids double as the ViewCache keys under which the two views are stored.
			tv_title.setId(33554459);
			RelativeLayout.LayoutParams relLayoutParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			relLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
			relLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
			relLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
			relativeLayout.addView(tv_title, relLayoutParams);
			viewCache.put(tv_title.getId(), tv_title);

			ImageButton btn = new ImageButton(activity.getBaseContext());
			btn.setId(33554461);
			btn.setImageResource(R.drawable.new_mos_dialog_img);
			btn.setTag(position);
			// Not focusable, so the button does not take row clicks away from the list item.
			btn.setFocusable(false);
			btn.setVisibility(View.INVISIBLE);
			btn.setBackgroundColor(Color.WHITE);
			relLayoutParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			relLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
			relLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
			btn.setPadding(0, 0, 20, 0);
			relativeLayout.addView(btn, relLayoutParams);
			viewCache.put(btn.getId(), btn);
			convertView.setTag(viewCache);
		} else {
			viewCache = (ViewCache) convertView.getTag();
		}

		Object obj = getItem(position);
		if (obj != null) {
			@SuppressWarnings("unchecked")
			HashMap<String, String> map = (HashMap<String, String>) obj;
			if (map != null) {
				// Every cached view is rebound from the map on each call, because a recycled row
				// still carries the previous item's text, colour and button state.
				int cacheSize = viewCache.size();
				for (int i = 0; i < cacheSize; i++) {
					View sub = viewCache.getViewAt(i);
					// The button is reset to hidden first, then shown if any remaining entry's
					// value equals the selected value.
					if (sub instanceof ImageButton) {
						((ImageButton) sub).setVisibility(View.INVISIBLE);
						Iterator<String> keyIt = map.keySet().iterator();
						while (keyIt.hasNext()) {
							String key = keyIt.next();
							String value = map.get(key);
							// Skipped entries: any with a blank key, and the localNetName and
							// localNetId keys when the activity's result code is 619, since &&
							// binds tighter than ||.
							if (ValueConverter.isBlank(key)
									|| ("localNetName".equalsIgnoreCase(key) || "localNetId"
											.equalsIgnoreCase(key))
									&& 619 == activity.getResultCode()) {
								continue;
							}
							if (!ValueConverter.isBlank(value)
									&& activity.getSelectedValue().equals(
											value)) {
								((ImageButton) sub).setVisibility(View.VISIBLE);
							}
						}
					} else if (sub instanceof TextView) {
						// The label is overwritten for each entry, so with several entries the
						// text shows the last one the HashMap iterator yields. Example: {"Option
						// A"="01"} with selection "01" shows "Option A" in dialog_cancle_color.
						Iterator<String> keyIt = map.keySet().iterator();
						while (keyIt.hasNext()) {
							String key = keyIt.next();
							String value = map.get(key);
							if (ValueConverter.isBlank(key)
									|| ("localNetName".equalsIgnoreCase(key) || "localNetId"
											.equalsIgnoreCase(key))
									&& 619 == activity.getResultCode()) {
								continue;
							}
							if (!ValueConverter.isBlank(value)
									&& activity.getSelectedValue().equals(value)) {
								((TextView) sub).setText(key);
								((TextView) sub).setTextColor(activity
										.getBaseContext().getResources()
										.getColor(R.color.dialog_cancle_color));
								// continue skips the reset below so the highlight colour stays for
								// this entry.
								continue;
							}
							((TextView) sub).setText(key);
							((TextView) sub).setTextColor(activity.getBaseContext()
									.getResources().getColorStateList(R.drawable.custom_dialog_list_item_text_color));
						}
					}
				}
			}
		}
		return convertView;
	}

}
