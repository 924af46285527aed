/*
 * View contract that receives an action state as a plain string.
 */
package com.talrivex.res.grid.view;

import com.talrivex.ui.BaseView;

public interface ActionStateView extends BaseView {
	void setActState(String state);
}
