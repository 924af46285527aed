/*
 * Supplies the rows of a selection dialog from the activity's itemList, where each row is a map.
 * Each row is built in code as a RelativeLayout holding a centred text view and a marker button
 * aligned to the right. Its children are cached in a ViewCache stored as the row's tag, so a
 * recycled row is refilled without being rebuilt. A row shows its "key", and it shows the marker
 * and the highlight color only while its "isSelected" flag is true.
 */
package com.talrivex.res.grid.activity;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talrivex.res.grid.R;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.util.ViewCache;

import java.util.HashMap;

class CountySelectAdapter extends BaseAdapter {
	final CountySelectedDialogActivity activity;

	CountySelectAdapter(CountySelectedDialogActivity countyselecteddialogactivity) {
		activity = countyselecteddialogactivity;
	}

	@Override
	public int getCount() {
		return activity.itemList.size();
	}

	@Override
	public Object getItem(int i) {
		return activity.itemList.get(i);
	}

	@Override
	public long getItemId(int i) {
		// The position serves as the id; nothing is read from the row map.
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewgroup) {
		View rowView;
		ViewCache viewCache;
		// A null convertView means there is nothing to recycle, so the row is built here; a reused
		// row keeps its children and is only refilled below.
		if (view == null) {
			viewCache = new ViewCache();
			rowView = new RelativeLayout(activity.getBaseContext());
			RelativeLayout relativelayout = (RelativeLayout) rowView;
			relativelayout.setLayoutParams(new android.widget.AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			TextView textView = new TextView(activity.getBaseContext());
			textView.setTextColor(R.drawable.custom_dialog_list_item_text_color);
			// CountySelectItemClickListener finds this text view and the marker's 0x200001D with
			// findViewById, so these ids must match its lookups.
			textView.setId(0x200001B);
			android.widget.RelativeLayout.LayoutParams relativeParams = new android.widget.RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			relativeParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
			relativeParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
			relativeParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
			relativelayout.addView(textView, relativeParams);
			viewCache.put(textView.getId(), textView);
			ImageButton imageButton = new ImageButton(activity.getBaseContext());
			imageButton.setId(0x200001D);
			imageButton.setImageResource(R.drawable.new_mos_dialog_img);
			imageButton.setTag(Integer.valueOf(i));
			// An unfocusable button lets row taps reach the list's item click listener.
			imageButton.setFocusable(false);
			// The marker keeps its space while hidden and is shown only for selected rows.
			imageButton.setVisibility(View.INVISIBLE);
			imageButton.setBackgroundColor(Color.WHITE);
			android.widget.RelativeLayout.LayoutParams markerParams = new android.widget.RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			markerParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
			markerParams.addRule(RelativeLayout.CENTER_VERTICAL);
			imageButton.setPadding(0, 0, 20, 0);
			relativelayout.addView(imageButton, markerParams);
			viewCache.put(imageButton.getId(), imageButton);
			rowView.setTag(viewCache);
		} else {
			// The cast assumes every recycled row was built by this method and so carries a
			// ViewCache tag.
			viewCache = (ViewCache) view.getTag();
			rowView = view;
		}
		HashMap hashMap = activity.itemList.get(i);
		// Every row map must hold a Boolean under "isSelected", or the unboxing throws a
		// NullPointerException.
		boolean selected = ((Boolean) hashMap.get("isSelected")).booleanValue();
		int j = viewCache.size();
		// The loop dispatches on each cached child's type, so its order in the cache does not
		// matter.
		for (int k = 0; k < j; k++) {
			View child = viewCache.getViewAt(k);
			if (child instanceof ImageButton) {
				if (selected)
					child.setVisibility(View.VISIBLE);
				else
					child.setVisibility(View.INVISIBLE);
				continue;
			}
			if (child instanceof TextView) {
				// Both branches set the text, so a reused row never shows its previous label.
				String s = StringUtil.asString(hashMap.get("key"));
				if (!StringUtil.isEmpty(s))
					((TextView) child).setText(s);
				else
					((TextView) child).setText("");
				// Both branches set a color. For example, a row reused after a selected row gets
				// the normal color state list back when its own flag is false.
				if (selected)
					((TextView) child).setTextColor(activity.getBaseContext().getResources()
							.getColor(R.color.dialog_cancle_color));
				else
					((TextView) child).setTextColor(activity.getBaseContext().getResources()
							.getColorStateList(R.drawable.custom_dialog_list_item_text_color));
			}
		}

		return rowView;
	}
}
