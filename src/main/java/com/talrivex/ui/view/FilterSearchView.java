/*
 * A white horizontal bar, inflated from filter_search_view, that combines a FilterView for picking
 * a filter item with a search text field, a clear icon and a search icon. initView finds these
 * children, switches the FilterView to its right-aligned label layout and makes this bar its
 * reference view. bindListeners then attaches helper listener objects, each of which receives this
 * view. The filter options and label reach the FilterView through setFilterItem and
 * setFilterLabel.
 */
package com.talrivex.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talrivex.ui.R;

/**
 * 筛选查找输入框
 * 
 */

public class FilterSearchView extends LinearLayout {
	EditText searchEdit = null;

	ImageView clearButton;

	ImageView searchButton;

	private FilterView filterView;

	SearchTextCallback filterListener = null;

	/**
	 * Starts as an empty string rather than null.
	 */
	String selectedValue = "";

	/**
	 * Field initializers run before the constructor body, so this listener already exists when
	 * initView reaches bindListeners.
	 */
	private FilterItemSelectCallback selectListener = new FilterSearchItemSelectListener(this);

	OnClickListener searchClickListener = null;

	public FilterSearchView(Context context) {
		super(context);
		initView(context);
	}

	public FilterSearchView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public FilterSearchView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	/**
	 * 绑定事件监听程序
	 */
	private void bindListeners() {
		FilterSearchClearClickListener clearClickListener = new FilterSearchClearClickListener(this);
		clearButton.setOnClickListener(clearClickListener);
		// Replaces whatever select listener the FilterView had with this bar's own.
		filterView.setOnSelectListener(selectListener);
		FilterTextWatcher textWatcher = new FilterTextWatcher(this);
		searchEdit.addTextChangedListener(textWatcher);
		FilterSearchEditorActionListener editorActionListener = new FilterSearchEditorActionListener(this);
		searchEdit.setOnEditorActionListener(editorActionListener);
	}

	/**
	 * 初始化界面
	 * 
	 * @param context
	 */
	private void initView(Context context) {
		setOrientation(HORIZONTAL);
		setBackgroundColor(Color.WHITE);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.filter_search_view, this);

		searchEdit = (EditText) findViewById(R.id.search_edit_text);
		clearButton = (ImageView) findViewById(R.id.search_clear_btn);
		searchButton = (ImageView) findViewById(R.id.search_view_btn);
		filterView = (FilterView) findViewById(R.id.search_filter);
		// resetLayout re-inflates the FilterView with the right-aligned label layout. It runs
		// before the other calls so that they act on the new children.
		filterView.resetLayout();
		filterView.setReferenceView(this);
		filterView.setBackgroundColor(Color.YELLOW);
		bindListeners();
	}

	/**
	 * 获取选中数值
	 */
	public String getSelectedValue() {
		return selectedValue;
	}

	/**
	 * 设置筛选项的内容
	 * 
	 * @param itemArrayResourceId
	 */
	public void setFilterItem(int itemArrayResourceId) {
		filterView.setItemResource(itemArrayResourceId);
	}

	/**
	 * 设置筛选标签
	 * 
	 * @param label
	 */
	public void setFilterLabel(String label) {
		filterView.setLabelText(label);
	}

	/**
	 * 设置提示文本
	 * 
	 * @param hint
	 */
	public void setHintText(String hint) {
		searchEdit.setHint(hint);
	}

	/**
	 * 设置查询按钮点击监听器
	 * 
	 * @param l
	 */
	public void setOnSearchClickListener(OnClickListener l) {
		// Kept in a field as well as attached to the icon; passing null clears the icon's click
		// handler.
		searchClickListener = l;

		searchButton.setOnClickListener(searchClickListener);
	}
}
