package com.talrivex.res.grid.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.LinearLayout;

/**
 * The checked state is not stored in this view; it is delegated to the OnItemCheckedListener.
 */
public class ChoiceListItemView extends LinearLayout implements Checkable {
	private OnItemCheckedListener checkListener;

	/***
	 * @param context
	 *             android上下文
	 */
	public ChoiceListItemView(Context context) {
		// Passes null attributes on to the two-argument constructor.
		this(context, null);
	}

	/***
	 * @param context
	 *             android上下文
	 * @param attrs
	 *            xml属性
	 */
	public ChoiceListItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/***
	 * @param context
	 *             android上下文
	 * @param attrs
	 *            xml属性
	 * @param defStyleAttr
	 *            自定义布局
	 */
	public ChoiceListItemView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	/***
	 * @param context
	 *             android上下文
	 * @param attrs
	 *            xml属性
	 * @param defStyleAttr
	 *            自定义布局
	 * @param defStyleRes
	 */
	public ChoiceListItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		// This LinearLayout constructor exists only from API level 21.
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	/***
	 *	判断当前item是否选中
	 */
	@Override
	public boolean isChecked() {
		// With no listener the item always reads as unchecked.
		if (checkListener != null) {
			return checkListener.isChecked();
		}
		return false;
	}

	/***
	 * @param checked
	 *            true表示选中
	 */
	@Override
	public void setChecked(boolean checked) {
		// Without a listener setChecked has no effect. The listener receives this view so it can
		// tell which row changed.
		if (checkListener != null) {
			checkListener.onItemChecked(checked, this);
		}
	}

	/***
	 * 设置条目选中状态监听
	 * 
	 * @param listener
	 *            监听器
	 */
	public void setOnItemCheckedListener(OnItemCheckedListener listener) {
		checkListener = listener;
	}

	/***
	 *             切换
	 */
	@Override
	public void toggle() {
		System.err.print("12rj1irjiojfaiosnfoiansf");
	}
}
