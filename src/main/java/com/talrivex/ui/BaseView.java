/*
 * Contract for screens: build and return a view, wire events, show alerts.
 */
package com.talrivex.ui;

import android.view.View;

public interface BaseView {
	View createView();

	View getView();

	void setEvents();

	/**
	 * 操作提示框
	 * 
	 * @param message
	 */
	void showAlertDialog(String message);
}
