/*
 * Extends BaseView with a factory method that returns a custom item View.
 */
package com.talrivex.res.check.view;

import android.view.View;

import com.talrivex.ui.BaseView;

public interface CustomItemView extends BaseView{
	
	public View createItemCustomView();

}
