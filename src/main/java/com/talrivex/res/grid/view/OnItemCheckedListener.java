package com.talrivex.res.grid.view;

/***
 *             选中条目事件
 */
public interface OnItemCheckedListener {

	/***
	 *             是否选中
	 */
	boolean isChecked();

	
	/***
	 * @param checked
	 *            true :代表选中
	 */
	void onItemChecked(boolean checked, ChoiceListItemView view);

}
