/*
 * Applies a choice from the popup list to the SpinnerView. It records the index and shows the
 * chosen label in keyView. When the matching dataList row holds the key in valueView's tag, it
 * also shows that field, trimmed, in valueView.
 */
package com.talrivex.ui.view;

import com.talrivex.ui.adapter.PositionCallback;
import com.talrivex.ui.util.ValueConverter;

import java.util.List;
import java.util.Map;

/**
 * Spinner项被选中时的事件监听器。
 * 
 */
class SpinnerItemSelectListener implements PositionCallback {
	/**
	 * 要关联的选项控件。
	 */
	final SpinnerView owner;

	/**
	 * 选项列表。
	 */
	final List items;

	SpinnerItemSelectListener(SpinnerView spinnerView, List items) {
		owner = spinnerView;
		this.items = items;
	}

	@Override
	public void onItemAction(int position) {
		if (position < 0 || position > items.size()) {
			return;
		}

		owner.index = position;
		// items and owner.dataList are read at the same index, so both lists must stay in the same
		// order.
		String objName = (String) items.get(position);
		owner.keyView.setText(objName);

		// 显示当前选择行对应的字段值
		Map row = (Map) owner.dataList.get(position);
		if (row != null && row.containsKey(owner.valueView.getTag())) {
			String fieldValue = ValueConverter.toTrimmedString(row
					.get(owner.valueView.getTag()));
			owner.valueView.setText(fieldValue);
		}
	}
}
