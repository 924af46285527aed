/*
 * Extends BaseView with an editability flag setter and an accessor for the info View.
 */
package com.talrivex.res.check.view;

import android.view.View;

import com.talrivex.ui.BaseView;

public interface EditableInfoView extends BaseView{
	public void isEditable(boolean flag);
	
	public View getInfoView();
}
