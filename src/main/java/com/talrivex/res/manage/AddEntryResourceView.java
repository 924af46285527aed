/*
 * Horizontal search bar that inflates a layout holding a search button, a text field and a filter,
 * and exposes the trimmed text and the two listeners.
 */
package com.talrivex.res.manage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.FilterItemSelectCallback;
import com.talrivex.ui.view.FilterView;

public class AddEntryResourceView extends LinearLayout {

	private Context context;
	private View searchButton;
	private EditText searchEditText;
	private FilterView filterView;

	public AddEntryResourceView(Context context) {
		super(context);
		// Both constructors build the child views that the getters and setters use.
		initView(context);
	}

	public AddEntryResourceView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	/**
	 * This is run by both constructors, so the child lookups below are ready before any getter or
	 * setter is used.
	 */
	private void initView(Context context) {
		this.context = context;
		this.setBackgroundResource(R.drawable.edit_label_text_bg);
		this.setOrientation(HORIZONTAL);
		((LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.add_entry_resource, this);
		// These lookups work only after the inflate above has attached the layout's children to
		// this view.
		searchButton = findViewById(R.id.search_btn);
		searchEditText = (EditText) findViewById(R.id.search_edit_text);
		filterView = (FilterView) findViewById(R.id.filter_view);
		// The filter gets a fixed label and its item list from the search_title array resource.
		filterView.setLabelAndItems("订单号", R.array.search_title);
	}

	/**
	 * The text is trimmed, so input made only of spaces gives the same result as an empty field.
	 */
	public String getValue() {
		return StringUtil.trimmedText(searchEditText.getText());
	}

	public void setFilterSelectListener(FilterItemSelectCallback callback) {
		filterView.setOnSelectListener(callback);
	}

	public void setOnSearchClickListener(OnClickListener onClickListener) {
		searchButton.setOnClickListener(onClickListener);
	}
}
