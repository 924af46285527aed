/*
 * Lays out a row of filters side by side, each taking an equal share of the width after the
 * fixed-width dividers. Every constructor builds one shared select listener and then runs
 * initView, which styles the row and creates the FilterGroupBuilder bound to this group. Filters
 * are appended only through addFilter, which tags each one with its index in filterViews. It also
 * wraps the label's own click listener with that index and may add a gray divider after the
 * filter. The value callback set through setOnFilterItemClickListener is kept in a field for the
 * code that reads it.
 */
package com.talrivex.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.talrivex.ui.R;
import com.talrivex.ui.util.ViewUtils;

import java.util.ArrayList;

public class FilterViewGroup extends LinearLayout {

	Context context;

	/**
	 * Filters kept in the order added; a filter's index here always equals the tag that addFilter
	 * gave it.
	 */
	final ArrayList<FilterView> filterViews = new ArrayList<FilterView>();

	FilterItemSelectCallback selectListener;

	FilterValueCallback itemClickListener = null;

	private FilterGroupBuilder filterTransaction = null;

	/**
	 * Compared with the list size after each add, and the divider is skipped on a match; with the
	 * default 0 it never matches, since the size is at least 1, so every filter gets a trailing
	 * divider.
	 */
	int maxVisible = 0;

	public FilterViewGroup(Context context) {
		super(context);
		// Set before initView, and this one instance is handed to every filter that addFilter
		// creates later.
		this.selectListener = new FilterGroupItemSelectListener(this);
		initView(context);
	}

	public FilterViewGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.selectListener = new FilterGroupItemSelectListener(this);
		initView(context);

	}

	public FilterViewGroup(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.selectListener = new FilterGroupItemSelectListener(this);
		initView(context);
	}

	private void initView(Context context) {
		this.context = context;
		setOrientation(LinearLayout.HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		setBackgroundResource(R.drawable.filter_view_group_bg);
		filterTransaction = new FilterGroupBuilder(this, this);
	}
	
	final void addFilter(String text, int cid) {
		FilterView fv = new FilterView(context);
		fv.setReferenceView(this);
		// Width 0 with weight 1 makes all filters split the space the dividers leave in equal
		// parts.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0,
				LinearLayout.LayoutParams.WRAP_CONTENT, 1);
		fv.setLayoutParams(lp);
		fv.setLabelAndItems(text, cid);
		fv.setOnSelectListener(this.selectListener);
		// Read before the add, so the first filter gets tag 0 and the second gets 1, each matching
		// its list index.
		int tag = filterViews.size();
		fv.setTag(tag);
		// The label's own click listener is kept and passed into the group listener together with
		// the tag.
		OnClickListener listener = fv.getLabelClickListener();
		fv.setOnClickListener(new FilterGroupClickListener(this, tag, listener));

		filterViews.add(fv);
		this.addView(fv);
		// Example: with maxVisible 3, dividers follow the first and second filters but not the
		// third.
		if(filterViews.size() != maxVisible){
			View v = new View(context);
			v.setLayoutParams(new LinearLayout.LayoutParams(2,ViewUtils.dpToPx(context, 20)));
			v.setBackgroundColor(Color.GRAY);
			this.addView(v);
		}
	}
	
	public FilterGroupBuilder getFilterTransaction() {
		return filterTransaction;
	}

	public void setOnFilterItemClickListener(FilterValueCallback listener){
		this.itemClickListener = listener;
	}

}
