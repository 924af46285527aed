/*
 * Toggles the content panels of a SwitchGroupView when a header item is tapped. Header items are
 * matched by view id and content panels by an Integer tag of the same value; owner.selectedIndex
 * holds the open one, or -1. When a tap leaves nothing open and hiddenListener is set, every
 * panel's selected values are gathered and reported, but only if some panel changed.
 */
package com.talrivex.ui.view;

import android.view.View;
import android.widget.ImageView;

import com.talrivex.ui.R;
import com.talrivex.ui.util.StringUtil;

import java.util.HashMap;

/**
 * 标签切换组的单击事件监听器。
 * 
 */
class SwitchGroupClickListener implements View.OnClickListener {
	/**
	 * 要关联的分页按钮视图。
	 */
	final SwitchGroupView owner;

	/**
	 * 唯一的构造函数。
	 * 
	 * @param switchGroupView
	 *            指定要关联的分页按钮视图。
	 */
	SwitchGroupClickListener(SwitchGroupView switchGroupView) {
		owner = switchGroupView;
	}

	@Override
	public void onClick(View v) {
		// Example: with nothing open, tapping id 0 takes the last branch and opens panel 0.
		// Tapping id 1 then closes panel 0 and opens panel 1. Tapping id 1 again takes the middle
		// branch, closes it and sets -1.
		if (owner.selectedIndex != -1
				&& owner.selectedIndex != v.getId()) {
			// 如果已经有选中项
			View oldItem = owner.headerContainer.findViewById(owner.selectedIndex);
			ImageView itemImg = (ImageView) oldItem
					.findViewById(R.id.top_item_img);
			itemImg.setImageResource(R.drawable.label_page_img_down);
			
			View oldItemView = owner.contentContainer
					.findViewWithTag(owner.selectedIndex);
			oldItemView.setVisibility(View.GONE);

			owner.selectedIndex = v.getId();
			View itemView = owner.contentContainer.findViewWithTag(owner.selectedIndex);
			itemView.setVisibility(View.VISIBLE);
			
			ImageView itemImg2 = (ImageView) v
					.findViewById(R.id.top_item_img);
			itemImg2.setImageResource(R.drawable.label_page_img_up);
		} else if (owner.selectedIndex == v.getId()) {
			// 如果已选中
			View itemView = owner.contentContainer
					.findViewWithTag(owner.selectedIndex);
			itemView.setVisibility(View.GONE);
			owner.selectedIndex = -1;
			
			ImageView itemImg = (ImageView) v
					.findViewById(R.id.top_item_img);
			itemImg.setImageResource(R.drawable.label_page_img_down);
		} else {
			owner.selectedIndex = v.getId();
			View itemView = owner.contentContainer
					.findViewWithTag(owner.selectedIndex);
			itemView.setVisibility(View.VISIBLE);

			ImageView itemImg = (ImageView) v
					.findViewById(R.id.top_item_img);
			itemImg.setImageResource(R.drawable.label_page_img_up);
		}

		if (owner.selectedIndex == -1 && owner.hiddenListener != null) {
			HashMap<String, String> data = new HashMap<String, String>();
			for (int i = 0; i < owner.items.size(); i++) {
				String keyName = StringUtil.toText(owner.items
						.get(i).get("key_word"));
				SwitchGroupItemsView view = (SwitchGroupItemsView) owner.contentContainer
						.findViewWithTag(i);
				// isChanged must be read before getSelectedValues, because that call clears the
				// panel's changed flag.
				owner.expanded |= view.isChanged();
				data.put(keyName, view.getSelectedValues());
			}

			if (owner.expanded) {
				owner.hiddenListener.onResult(data);
				owner.expanded = false;
			}
		}
	}

}
