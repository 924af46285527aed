/*
 * Popup window that shows a list of strings and reports the tapped row's position to a
 * PositionCallback. The constructor inflates the layout and wires a StringContextAdapter to the
 * ListView. setItems pushes new strings and a default position into that adapter, and onItemClick
 * closes the popup before calling the callback.
 */
package com.talrivex.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.talrivex.ui.R;
import com.talrivex.ui.adapter.PositionCallback;
import com.talrivex.ui.adapter.StringContextAdapter;

import java.util.List;

/**
 * Spinner弹出展示框。
 * 
 */
public class SpinnerWindow extends PopupWindow implements
		AdapterView.OnItemClickListener {
	/**
	 * 当前Activity中的Context。
	 */
	private Context context;
	/**
	 * 弹出选择框的item选择事件监听器。
	 */
	private PositionCallback listener;
	/**
	 * 弹出框中的选项列表view。
	 */
	private ListView listView;
	/**
	 * 弹出框中的选项列表适配器。
	 */
	private StringContextAdapter adapter;

	/**
	 * 唯一的构造函数。
	 * 
	 * @param ctx
	 *            指定当前Activity的Context。
	 */
	public SpinnerWindow(Context ctx) {
		super(ctx);
		this.context = ctx;
		initView();
	}

	private void initView() {
		View v = LayoutInflater.from(context).inflate(
				R.layout.spinner_window_layout, null);
		setContentView(v);
		setWidth(LayoutParams.MATCH_PARENT);
		setHeight(LayoutParams.WRAP_CONTENT);
		// A focusable popup takes input focus from the window beneath it while it is shown.
		setFocusable(true);

		listView = (ListView) v.findViewById(R.id.sp_listview);
		adapter = new StringContextAdapter(context);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
	}

	/**
	 * 设置item选择事件的监听器。
	 * 
	 * @param positionCallback
	 *            所选择的监听事件。
	 */
	public void setOnItemSelectListener(PositionCallback positionCallback) {
		listener = positionCallback;
	}

	/**
	 * 设置数据集合。
	 * 
	 * @param items
	 *            表示选项数据集合。
	 * @param defaultPostion
	 *            默认选中项。
	 */
	public void setItems(List<String> items, int defaultPostion) {
		// A null list or a default position of -1 returns early, so the adapter keeps its previous
		// items.
		if (items == null || defaultPostion == -1) {
			return;
		}
		adapter.setItems(items, defaultPostion);
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The popup is dismissed first, so the callback sees it closed and may reopen or refill
		// it.
		dismiss();
		if (listener != null) {
			listener.onItemAction(position);
		}
	}

}
