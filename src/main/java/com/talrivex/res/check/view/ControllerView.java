/*
 * Extends BaseView with setters for a ViewListListener controller and a mode string, which
 * BasePropertyView implements.
 */
package com.talrivex.res.check.view;

import com.talrivex.res.check.presenter.ViewListListener;
import com.talrivex.ui.BaseView;

public interface ControllerView extends BaseView {

	public void setController(ViewListListener controller);
	
	public void setMode(String mode);
}
