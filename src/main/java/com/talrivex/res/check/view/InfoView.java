/*
 * Extends BaseView with one accessor returning the info View of the implementing screen.
 */
package com.talrivex.res.check.view;

import android.view.View;

import com.talrivex.ui.BaseView;

public interface InfoView extends BaseView{
  
	public View getInfoView();
}
