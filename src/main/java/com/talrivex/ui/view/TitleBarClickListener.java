/*
 * Click handler for a TitleBarView that does nothing when invoked; it only keeps the owner
 * reference.
 */
package com.talrivex.ui.view;

import android.view.View;

/**
 * 标题栏的单击事件监听器（空实现）。
 * 
 */
class TitleBarClickListener implements View.OnClickListener {
	final TitleBarView owner;

	TitleBarClickListener(TitleBarView titleBarView) {
		owner = titleBarView;
	}
	@Override
	public void onClick(View v) {
	}

}
