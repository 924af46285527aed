/*
 * Popup that shows a list of strings through a StringSpinnerAdapter and, once a row is tapped,
 * closes itself and reports the index to an ItemClickListener. initView, run from the constructor,
 * inflates the layout, sizes the window to its content, and wires the list to the adapter and
 * click handler.
 */
package com.talrivex.res.grid.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.talrivex.res.grid.R;

import java.util.List;

public class SpinnerPopupWindow extends PopupWindow implements AdapterView.OnItemClickListener {
	/*** 列表视图 */
	private ListView listView;
	/*** String类型的adapter */
	private StringSpinnerAdapter adapter;
	private ItemClickListener itemClickListener;
	private Context context;

	/***
	 * @param context
	 *            上下文
	 */
	public SpinnerPopupWindow(Context context) {
		super(context);
		this.context = context;
		initView();
	}

	private void initView() {
		View view = LayoutInflater.from(context).inflate(R.layout.spinner_window_layout, null);
		setContentView(view);
		setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// Being focusable lets the window take key input, so the back key closes it.
		setFocusable(true);
		// A color of 0 gives a fully transparent background behind the list.
		setBackgroundDrawable(new ColorDrawable(0));
		listView = (ListView) view.findViewById(R.id.sp_listview);
		adapter = new StringSpinnerAdapter(context);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		// The list fades in from alpha 0 to 1 over 500 ms.
		Animation animation = new AlphaAnimation(0, 1);
		animation.setDuration(500);
		listView.setAnimation(animation);
	}

	/***
	 * @param listener
	 *            监听器
	 */
	public void setItemClickListener(ItemClickListener listener) {
		itemClickListener = listener;
	}

	/***
	 * @param list
	 *            列表
	 * @param position
	 *            下标
	 */
	public void setItems(List<String> list, int position) {
		// A null list or a position of -1 leaves the current items untouched. Other negative
		// positions are clamped to 0 by the adapter.
		if (list != null && position != -1) {
			adapter.setItems(list, position);
		}
	}

	/***
	 * @param parent
	 *            所选listView
	 * @param view
	 *            视图
	 * @param position
	 *            下标
	 * @param id
	 *            ID
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The window is dismissed before the listener runs, so the listener always sees it closed.
		dismiss();
		if (itemClickListener != null) {
			itemClickListener.onItemClick(position);
		}
	}
}
