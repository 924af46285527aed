/*
 * A TextView that always reports itself as focused and passes only focus gains up to TextView, so
 * focus-dependent behaviour such as marquee scrolling keeps running when the view or window loses
 * focus.
 */
package com.talrivex.ui.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 文字自动滚动组件
 */
public class AutoScrollTextView extends TextView {

	public AutoScrollTextView(Context context) {
		super(context);
	}

	public AutoScrollTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AutoScrollTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * TextView reads this to decide whether to act as focused, so returning true keeps that
	 * behaviour on at all times.
	 */
	@Override
	public boolean isFocused() {
		return true;
	}

	/**
	 * @see android.widget.TextView#onFocusChanged(boolean, int, android.graphics.Rect)
	 */
	@Override
	protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
		// A loss of focus never reaches TextView, so it never reacts to losing focus.
		if (focused) {
			super.onFocusChanged(focused, direction, previouslyFocusedRect);
		}
	}

	@Override
	public void onWindowFocusChanged(boolean focused) {
		if (focused) {
			super.onWindowFocusChanged(focused);
		}
	}
}
