/*
 * Supplies rows for DictionaryQueryDialogActivity.items, which are HashMaps with a "key" label, a
 * "value" and a Boolean "isSelected" flag. Each row is built in code once, as a centered TextView
 * and a right-aligned ImageButton marker kept in a ViewCache on the row tag, and is then rebound
 * from the item map each time. The toggle and item-click listeners reach the same views through
 * the fixed IDs set here and apply the same colors. This keeps a row's appearance the same whether
 * a click or a rebind last set it.
 */
package com.talrivex.ui.activity;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talrivex.ui.R;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.util.ViewCache;

import java.util.HashMap;

class DictionaryQueryDialogAdapter extends BaseAdapter {
	
	final DictionaryQueryDialogActivity activity;

	DictionaryQueryDialogAdapter(DictionaryQueryDialogActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// items is read without a null check, so it must exist before the list asks for its count.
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

	@SuppressWarnings({ "rawtypes" })
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewCache viewCache = null;
		if (convertView == null) {
			viewCache = new ViewCache();
			RelativeLayout layout = new RelativeLayout(activity.getBaseContext());
			convertView = layout;
			AbsListView.LayoutParams layoutParam = new AbsListView.LayoutParams(
					AbsListView.LayoutParams.FILL_PARENT,
					AbsListView.LayoutParams.FILL_PARENT);
			layout.setLayoutParams(layoutParam);
		
			TextView text = new TextView(activity.getBaseContext());
			// Unselected text uses the custom_dialog_list_item_text_color state list, so its color
			// can follow the view's state. Selected text uses a single fixed color instead.
			text.setTextColor(activity.getBaseContext().getResources().getColorStateList(R.drawable.custom_dialog_list_item_text_color));
			// 文字控件的固定ID，点击时按此ID查找
			text.setId(33554459);
			
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
			params.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
			params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
			layout.addView(text, params);
			viewCache.put(text.getId(), text);

			// 添加图片
			ImageButton btnDialogOKImage = new ImageButton(activity.getBaseContext());
			btnDialogOKImage.setId(33554461);
			btnDialogOKImage.setImageResource(R.drawable.new_mos_dialog_img);
			btnDialogOKImage.setTag(position);
			// Unfocusable, since a focusable child in a list row keeps the list from receiving
			// item clicks.
			btnDialogOKImage.setFocusable(false);
			// Hidden until the binding loop sees that "isSelected" is set.
			btnDialogOKImage.setVisibility(View.INVISIBLE);
			btnDialogOKImage.setBackgroundColor(Color.WHITE);
			RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			params2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
			params2.addRule(RelativeLayout.CENTER_VERTICAL);
			btnDialogOKImage.setPadding(0, 0, 20, 0);
			layout.addView(btnDialogOKImage, params2);
			viewCache.put(btnDialogOKImage.getId(), btnDialogOKImage);
			
			convertView.setTag(viewCache);
		} else {
			viewCache = (ViewCache) convertView.getTag();
		}
		
        // 设置对应控件的值
		HashMap m = (HashMap) activity.items.get(position);

		// Needs a Boolean under "isSelected"; DictionaryQueryDialogCallback puts false there for
		// every entry it adds.
		boolean isChecked = (Boolean) m.get("isSelected");
		int size = viewCache.size();
		View itemView = null;
		for(int i=0;i<size;i++) {
			itemView = viewCache.getViewAt(i);
			if(itemView instanceof ImageButton) {
				if (isChecked) {
					itemView.setVisibility(View.VISIBLE);
				}else{
					itemView.setVisibility(View.INVISIBLE);
				}
			}else if(itemView instanceof TextView) {
				// The label text comes from "key". An empty key clears the label, so a reused row
				// does not keep the text it showed before.
				String text = StringUtil.valueOf((m.get("key")));
				if(!StringUtil.isEmpty(text))
					((TextView) itemView).setText(text);
				else
					((TextView) itemView).setText("");
				// Matches the toggle listener: selected rows use dialog_cancle_color and other
				// rows go back to the state list. A toggled row therefore looks the same after it
				// is recycled and rebound.
				if (isChecked) {
					((TextView) itemView).setTextColor(activity.getBaseContext().getResources().getColor(R.color.dialog_cancle_color));
				}else{
					((TextView) itemView).setTextColor(activity.getBaseContext().getResources().getColorStateList(R.drawable.custom_dialog_list_item_text_color));
				}
			}
		}
		return convertView;
	}
	

}
