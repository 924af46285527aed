/*
 * Extends BaseView with one setter handing an operation action type string to the screen.
 */
package com.talrivex.res.check.view;

import com.talrivex.ui.BaseView;

public interface OperationView extends BaseView {

	public void setOperationActionType(String operType);

}
