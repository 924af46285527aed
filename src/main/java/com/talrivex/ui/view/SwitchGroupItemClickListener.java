/*
 * Toggles the checkbox of one item in a SwitchGroupItemsView and marks the group as changed, even
 * when a second tap restores the old state. When the item becomes checked and group.multiSelect is
 * true, every other item's checkbox is cleared; each is found by a view id equal to its index.
 */
package com.talrivex.ui.view;

import android.view.View;
import android.widget.CheckBox;

import com.talrivex.ui.R;

/**
 * 项目单击事件监听器。
 * 
 */
class SwitchGroupItemClickListener implements View.OnClickListener {
	/**
	 * 当前项目的索引。
	 */
	final int index;

	/**
	 * 要关联的组视图。
	 */
	final SwitchGroupItemsView group;

	/**
	 * 唯一的构造函数。
	 * 
	 * @param switchGroupItemsView
	 *            指定要关联的组视图。
	 * @param i
	 *            指定当前项目的索引。
	 */
	SwitchGroupItemClickListener(SwitchGroupItemsView switchGroupItemsView,
			int i) {
		group = switchGroupItemsView;
		index = i;
	}

	@Override
	public void onClick(View v) {
		group.changed = true;
		CheckBox checkBox = (CheckBox) v
				.findViewById(R.id.switch_group_item_checkbox);
		checkBox.setChecked(!checkBox.isChecked());

		if (checkBox.isChecked() && group.multiSelect) {
			for (int i = 0; i < group.itemData.length; i++) {
				if (i != index) {
					CheckBox cb = (CheckBox) group.findViewById(i)
							.findViewById(R.id.switch_group_item_checkbox);
					cb.setChecked(false);
				}
			}
		}
	}

}
