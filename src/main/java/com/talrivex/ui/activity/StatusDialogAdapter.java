/*
 * Renders StatusDialogActivity's items, where each row is a map whose key is the label and whose
 * value marks the selection. On first use getView builds a RelativeLayout holding a centred
 * TextView and a right-aligned check ImageButton, then caches both in a ViewCache stored as the
 * view's tag. On every call it restyles them by comparing each map value with
 * activity.getSelectedValue(). StatusItemClickListener finds these same two children by the IDs
 * set here.
 */
package com.talrivex.ui.activity;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.talrivex.ui.R;
import com.talrivex.ui.util.ValueConverter;
import com.talrivex.ui.util.ViewCache;

import java.util.HashMap;

class StatusDialogAdapter extends BaseAdapter {
	final StatusDialogActivity activity;

	StatusDialogAdapter(StatusDialogActivity statusDialogActivity) {
		this.activity = statusDialogActivity;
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
		// The position doubles as the item ID, so IDs follow list order rather than the row data.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
			ViewCache vc = null;
			View v = convertView;
			// Children are built only when no recycled view is passed in; a recycled view gets its
			// children back from the ViewCache in its tag.
			if(v==null){
				vc = new ViewCache();
				RelativeLayout rl_parent = new RelativeLayout(activity.getBaseContext());
				v = rl_parent;
				// 设置parent宽和高
				rl_parent.setLayoutParams(new AbsListView.LayoutParams(
						LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
				// 创建文字显示控件
				TextView txt_key = new TextView(activity.getBaseContext());
				txt_key.setTextColor(activity.getBaseContext().getResources().getColorStateList(R.drawable.custom_dialog_list_item_text_color));
				// This ID and 33554461 below must match the lookups in
				// StatusItemClickListener.onItemClick, or its findViewById returns null.
				txt_key.setId(33554459);
				// 创建文字显示的layout params
				LayoutParams params_key = new LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				params_key.addRule(RelativeLayout.CENTER_HORIZONTAL,
						RelativeLayout.TRUE);
				params_key.addRule(RelativeLayout.CENTER_VERTICAL,
						RelativeLayout.TRUE);
				params_key.addRule(RelativeLayout.CENTER_IN_PARENT,
						RelativeLayout.TRUE);
				// 将文本控件加入到parent里面
				rl_parent.addView(txt_key, params_key);
				vc.put(txt_key.getId(), txt_key);

				// 创建对勾图片
				ImageButton imb = new ImageButton(activity.getBaseContext());
				imb.setId(33554461);
				imb.setImageResource(R.drawable.new_mos_dialog_img);
				imb.setTag(position);
				imb.setFocusable(false);
				// The check starts hidden; the binding loop below sets its visibility on every
				// call, which also covers recycled views.
				imb.setVisibility(View.INVISIBLE);
				imb.setBackgroundColor(Color.WHITE);
				LayoutParams imv_params = new LayoutParams(LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT);
				// 设置图片靠右显示
				imv_params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,
						RelativeLayout.TRUE);
				// 设置图片的垂直居中显示属性
				imv_params.addRule(RelativeLayout.CENTER_VERTICAL,
						RelativeLayout.TRUE);
				// 设置右侧的对勾图片的padding属性
				imb.setPadding(0, 0, 20, 0);
				// 将对勾图片加入到parent里面
				rl_parent.addView(imb, imv_params);
				vc.put(imb.getId(), imb);

				// 设置view的tag属性
				v.setTag(vc);
			}else{
				vc = (ViewCache) v.getTag();
			}
			
			// 获取item里面的数据对象
			Object itemPo = getItem(position);
			if(itemPo!=null){
				HashMap<String, String> item = (HashMap<String, String>) itemPo;
				if (item != null) {
					int mViewCacheSize = vc.size();
					for (int x = 0; x < mViewCacheSize; x++) {
						// view根据自己的位置在cache中拿到相应的view对象
						View cv = vc.getViewAt(x);
						if (cv instanceof ImageButton) {
							// 遍历hashmap中的key
							for (String mapKey : item.keySet()) {
								String mapValue = item.get(mapKey);
								if (ValueConverter.isBlank(mapValue)) {
									((ImageButton) cv)
									.setVisibility(View.INVISIBLE);
								} else {
									if (this.activity.getSelectedValue().equals(mapValue)) {
										((ImageButton) cv)
										.setVisibility(View.VISIBLE);
									} else {
										((ImageButton) cv)
										.setVisibility(View.INVISIBLE);
									}
								}
							}
						} else if (cv instanceof TextView) {
							// 遍历hashmap中的key
							for (String mapKey : item.keySet()) {
								String mapValue = item.get(mapKey);
								// Blank keys are skipped so they never replace the label. A blank
								// value still shows the key, in the normal list colour.
								if (ValueConverter.isBlank(mapKey))
									continue;
								if (ValueConverter.isBlank(mapValue)) {
									((TextView) cv).setText(mapKey);
									((TextView) cv).setTextColor(this.activity.getBaseContext().getResources().getColorStateList(R.drawable.custom_dialog_list_item_text_color));
								} else {
									// The selected row gets the highlight colour, a recycled other row the list colour back.
									if (this.activity.getSelectedValue().equals(mapValue)) {
										((TextView) cv).setText(mapKey);
										((TextView) cv).setTextColor(this.activity.getBaseContext().getResources().getColor(R.color.dialog_cancle_color));
									} else {
										((TextView) cv).setText(mapKey);
										((TextView) cv).setTextColor(this.activity.getBaseContext().getResources().getColorStateList(R.drawable.custom_dialog_list_item_text_color));
									}
								}
							}
						}
					}
				}
			}
			
			return v;
	}
}
