/*
 * A view whose input fields can be switched between editable and not editable as one unit.
 */
package com.talrivex.res.businesshall.View;

import com.talrivex.ui.BaseView;

public interface EditableView extends BaseView {
	public void setEditable(boolean editable);
}
