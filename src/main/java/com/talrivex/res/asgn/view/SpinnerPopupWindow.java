/*
 * Shows a list of strings in a focusable popup sized to its content and reports the tapped
 * position to an ItemClickCallback after closing. setItems hands the strings and the selected
 * position to StringSpinnerAdapter, and getItemAtIndex reads them back from it.
 */
package com.talrivex.res.asgn.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.talrivex.res.asgn.R;
import com.talrivex.ui.util.ViewUtils;

import java.util.List;

public class SpinnerPopupWindow extends PopupWindow implements AdapterView.OnItemClickListener {

	private Context context;
	private ListView listView;
	private StringSpinnerAdapter adapter;
	private ItemClickCallback itemClickListener;//点击回调

    /**
	 * 构造函数，设置界面
	 * @param context
	 */
	@SuppressWarnings("deprecation")
	public SpinnerPopupWindow(Context context) {
		super(context);
		this.context = context;
        initViews();
	}

    /**
     * 加载元素视图
     */
    private void initViews() {
        View view = LayoutInflater.from(context).inflate(R.layout.spinner_window_layout, null);
        setContentView(view);//内容布局设置
        setWidth(LayoutParams.WRAP_CONTENT);
        setHeight(LayoutParams.WRAP_CONTENT);
        setFocusable(true);//获取焦点，否则无法监听点击事件

        listView = (ListView) view.findViewById(R.id.sp_listview);
        adapter = new StringSpinnerAdapter(context);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

	/**
	 * 设置点击回调
	 * @param listener
	 */
	public void setItemClickListener(ItemClickCallback listener){
		this.itemClickListener = listener;
	}

	/**
	 * 设置显示的数据
	 * @param items				显示的选项
	 * @param selectedPosition	选中项位置
	 */
	public void setItems(List<String> items, int selectedPosition){
		// Null items or a selected position of -1 leave the current list untouched.
		if(items == null || selectedPosition == -1)return;
		adapter.setItems(items, selectedPosition);
		//当选项多于4个时，动态设置高度
		if(items.size() > 4){
			setHeight(ViewUtils.dpToPx(context, 160.0F));
		}
	}

	/**
	 * The text of the option at index, as shown in the list.
	 */
	public String getItemAtIndex(int index) {
		return (String) adapter.getItem(index);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The popup closes before the callback runs, so the callback sees it dismissed.
		dismiss();
		if(itemClickListener != null){//回调，返回选中的position
			itemClickListener.accept(position);
		}
	}
}
