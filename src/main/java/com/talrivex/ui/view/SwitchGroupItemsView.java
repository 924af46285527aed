/*
 * Vertical list of checkable items for one panel of a SwitchGroupView. setItemsFromArray reads a
 * string-array resource, splits each entry into value and label, and adds one inflated row per
 * entry, whose view id is its index. SwitchGroupItemClickListener toggles rows and sets changed;
 * getSelectedValues joins the checked values and clears changed.
 */
package com.talrivex.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrivex.ui.R;

import java.util.regex.Pattern;

/**
 * 标签切换项目。
 * 
 */
class SwitchGroupItemsView extends LinearLayout {
	/**
	 * 要关联的视图。
	 */
	final SwitchGroupView owner;

	/**
	 * 项目的数据集合。
	 */
	String[][] itemData;

	/**
	 * 界面组件的布局服务。
	 */
	private LayoutInflater inflater;

	/**
	 * 为true时选中某项会取消其他项的选中，默认为false。
	 */
	boolean multiSelect = false;

	/**
	 * 显示的内容是否发生变化了。
	 */
	boolean changed = false;

	/**
	 * 唯一的构造函数。
	 * 
	 * @param switchGroupView
	 *            指定要关联的视图。
	 * @param ctx
	 *            指定上下文。
	 */
	public SwitchGroupItemsView(SwitchGroupView switchGroupView, Context ctx) {
		super(ctx);
		inflater = (LayoutInflater) getContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		owner = switchGroupView;

		setOrientation(LinearLayout.VERTICAL);
		setBackgroundColor(Color.TRANSPARENT);
	}

	/**
	 * 创建显示项目
	 * 
	 * @param index
	 *            项目的索引。
	 * @return 项目视图。
	 */
	private View createItemView(int index) {
		View itemView = inflater.inflate(R.layout.switch_group_item, null);
		TextView label = (TextView) itemView
				.findViewById(R.id.switch_group_item_label);
		// Field 1 is the label, so each entry needs at least one separator.
		label.setText(itemData[index][1]);
		// The id equals the index; SwitchGroupItemClickListener and getSelectedValues find rows by
		// it.
		itemView.setId(index);
		itemView.setOnClickListener(new SwitchGroupItemClickListener(this,
				index));

		return itemView;
	}

	/**
	 * 以':'或'|'作为分隔符切分项目。
	 * 
	 * @param rawItem
	 *            原始项目字符串。
	 * @return 切分后的字段。
	 */
	private String[] splitItem(String rawItem) {
		// A run of ':' or '|' counts as one separator, so "A::First" and "A|First" both give ["A",
		// "First"].
		Pattern p = Pattern.compile("[:|]+");
		String[] items = p.split(rawItem);

		return items;
	}

	/**
	 * 从字符串数组资源初始化Items集合。
	 * 
	 * @param items
	 *            字符串数组资源ID。
	 */
	public void setItemsFromArray(int items, boolean multiSelect) {
		String[] valueItems = getContext().getResources().getStringArray(items);
		if (valueItems != null && valueItems.length > 0) {
			itemData = new String[valueItems.length][];
			for (int i = 0; i < valueItems.length; i++) {
				itemData[i] = splitItem(valueItems[i]);
			}
		}

		for (int i = 0; i < itemData.length; i++) {
			View itemView = createItemView(i);
			addView(itemView);
		}

		// multiSelect is read only when a row is clicked, so setting it after the rows are built
		// still applies to them.
		this.multiSelect = multiSelect;
	}

	/**
	 * 是否发生了变化。
	 * 
	 * @return 发生变化时返回true。
	 */
	public boolean isChanged() {
		return changed;
	}

	/**
	 * 返回已选择的项目值字符串，并清除变化标志。
	 * 
	 * @return 以逗号分隔的已选项目值。
	 */
	public String getSelectedValues() {
		StringBuffer sb = new StringBuffer();
		boolean isFirst = true;
		for (int i = 0; i < itemData.length; i++) {
			View itemView = findViewById(i);
			CheckBox checkBox = (CheckBox) itemView
					.findViewById(R.id.switch_group_item_checkbox);
			if (checkBox.isChecked()) {
				if (isFirst) {
					// Example: rows 0 and 2 checked with values A and C give "A,C"; no checked row
					// gives an empty string.
					sb.append(itemData[i][0]);
					isFirst = false;
				} else {
					sb.append("," + itemData[i][0]);
				}
			}
		}

		changed = false;

		return sb.toString();
	}
}
