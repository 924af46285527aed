/*
 * Tab strip shown above a ViewPager: one clickable title per page with a count label, and an
 * indicator line below them. On attach it finds the pager by id under its parent and sets its page
 * change listener. It then rebuilds the titles from the adapter's page titles, highlights the
 * current page and sizes the line to the screen width divided by the page count. A page index or a
 * count text set before attachment is stored and applied when the titles are built. Colours and
 * text size come from a style resource or from the m-prefixed setters.
 */
package com.talrivex.ui.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Matrix;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrivex.ui.R;
import com.talrivex.ui.util.ValueConverter;
import com.talrivex.ui.util.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * ViewPager滑动卡片
 */
public class ViewPagerSlideTitle extends LinearLayout {

	private int slideLineColor;
	private int backgroundColor;
	private int titleTextColor;
	private int titleTextSize;
	private LinearLayout titleContainer;
	ViewPager viewPager;
	ImageView slideLine;
	int lineOffset = 0;
	int lastIndex = 0;
	private TextView currentTitleView;
	private List<View> titleItems = new ArrayList<View>();
	OnPageSelectListener onPageSelectListener;
	/**
	 * Created once with this strip and set on the ViewPager each time the strip is attached.
	 */
	private final SlideTitlePageChangeListener pageChangeListener = new SlideTitlePageChangeListener(
			this);

	private int currentItem;
	private Context context;
	/** 页面统计 */
	private int pageCount = 0;
	int lastSelected = -1, lastPosition = -1;
	private int viewPagerId = 0;
	TextView titleView;
	TextView countView;
	OnPageTitleSelectListener onPageTitleSelectListener;
	/**
	 * Count text per page index, kept so counts survive a rebuild of the titles and can be set
	 * before the titles exist.
	 */
	private Map<Integer, String> countTexts = new HashMap<Integer, String>();

	/**
	 * 滑动条下标
	 * 
	 * @param context
	 *            参数
	 */
	public ViewPagerSlideTitle(Context context) {
		// The two-argument constructor already applies the style, so this path applies it twice.
		// The three- and four-argument constructors apply none, leaving colours and text size at 0
		// unless the setters are used.
		this(context, null);
		applyStyle(R.style.viewPagerSlideTitle);
	}

	/**
	 * 滑动条下标
	 * 
	 * @param context
	 * @param attrs
	 */
	public ViewPagerSlideTitle(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		applyStyle(R.style.viewPagerSlideTitle);
	}

	/**
	 * 滑动条下标
	 * 
	 * @param context
	 * @param attrs
	 * @param defStyle
	 */
	public ViewPagerSlideTitle(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}

	public ViewPagerSlideTitle(Context context, AttributeSet attrs,
			int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		this.context = context;
	}

	/**
	 * 创建标签项目
	 * 
	 * @param text
	 * @return
	 */
	private LinearLayout createTitleItem(String text, int index) {
		// Weight 1 inside a container whose weight sum is the page count gives every title an
		// equal share of the width. The item id is its page index; the title TextView is child 0
		// and the count TextView child 1, positions that setCurrentTitleItem and setTextCount rely
		// on.
		LinearLayout titleItem = new LinearLayout(context);
		LayoutParams layoutParams = new LayoutParams(0,
				LayoutParams.WRAP_CONTENT);
		layoutParams.weight = 1.0f;
		titleItem.setLayoutParams(layoutParams);
		titleItem.setOrientation(LinearLayout.HORIZONTAL);
		titleItem.setGravity(Gravity.CENTER);
		titleItem.setId(index);
		// 添加标题
		titleView = new TextView(context);
		LayoutParams tvParams = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		titleView.setGravity(Gravity.CENTER_VERTICAL);
		titleView.setLayoutParams(tvParams);
		titleView.setText(text);
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
		titleView.setTextColor(this.titleTextColor);
		titleItem.addView(titleView);
		// 添加数量
		countView = new TextView(context);
		LayoutParams countParams = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		countView.setGravity(Gravity.CENTER_VERTICAL);
		countView.setLayoutParams(countParams);
		countView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
		countView.setTextColor(Color.RED);
		// Re-applies a count set earlier through setTextCount for this page index.
		if (countTexts.size() > 0 && null != countTexts.get(index)) {
			countView.setText(countTexts.get(index));
		}
		titleItem.addView(countView);
		titleItem.setOnClickListener(new TitleClickListener(this));
		return titleItem;
	}

	/**
	 * 从样式中读取颜色、字号等属性
	 * 
	 * @param defStyle
	 */
	private void applyStyle(int defStyle) {
		// Only the attributes the style actually defines are visited; a missing one keeps the
		// field's previous value, which is 0 on first use. The background colour is applied at
		// once, while the other values take effect only when the titles are built.
		TypedArray typedArray = context.obtainStyledAttributes(defStyle,
				R.styleable.ViewPagerSlideTitle);
		try {
			int count = typedArray.getIndexCount();
			for (int i = 0; i < count; i++) {
				int attr = typedArray.getIndex(i);
				if (R.styleable.ViewPagerSlideTitle_viewPagerTitleSlideLineColor == attr) {
					this.slideLineColor = typedArray.getColor(attr, 0x00F78514);
				} else if (R.styleable.ViewPagerSlideTitle_viewPagerTitleTextColor == attr) {
					this.titleTextColor = typedArray.getColor(attr, 0x00FFFFFF);
				} else if (R.styleable.ViewPagerSlideTitle_viewPagerTitleTextSize == attr) {
					this.titleTextSize = typedArray.getDimensionPixelSize(attr,
							16);
				} else if (R.styleable.ViewPagerSlideTitle_viewPagerTitleBackgroundColor == attr) {
					this.backgroundColor = typedArray.getColor(attr, 0x00F4F4F4);
					setBackgroundColor(backgroundColor);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (typedArray != null) {
				// Recycled in finally, so the TypedArray is released even when reading fails.
				typedArray.recycle();
			}
		}
	}

	/**
	 * 设置标题
	 * 
	 * @param items
	 */
	private void setupTitles(List<View> items) {
		this.setOrientation(LinearLayout.VERTICAL);
		// 标题区域
		titleContainer = new LinearLayout(context);
		LayoutParams layoutParams = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		titleContainer.setLayoutParams(layoutParams);
		titleContainer.setOrientation(LinearLayout.HORIZONTAL);
		titleContainer.setGravity(Gravity.CENTER_VERTICAL);
		layoutParams.weight = 1.0f;
		titleContainer.setWeightSum(pageCount);
		this.addView(titleContainer);
		if (null != items && items.size() > 0) {
			for (int i = 0; i < items.size(); i++) {
				titleContainer.addView(items.get(i));
			}
		}
		slideLine = new ImageView(context);
		slideLine.setBackgroundColor(this.slideLineColor);
		Resources res = getResources();
		// The indicator width comes from the screen width, not this view's width: 1080 px and 3
		// pages give a 360 px line and lineOffset 180.
		int width = res.getDisplayMetrics().widthPixels;
		LinearLayout.LayoutParams lineParam = new LinearLayout.LayoutParams(
				width / pageCount, ViewUtils.dpToPx(context, 4));
		slideLine.setLayoutParams(lineParam);
		this.addView(slideLine);
		lineOffset = width / pageCount / 2;
		Matrix matrix = new Matrix();
		matrix.postTranslate(lineOffset, 0);
		slideLine.setImageMatrix(matrix);
		// 通知视图需要刷新
		requestLayout();
	}

	/**
	 * 高亮指定位置的标题
	 * 
	 * @param index
	 */
	final void setCurrentTitleItem(int index) {
		// Puts the previously highlighted title back to the normal text colour and paints the
		// title at index in the slide line colour; an index outside titleItems throws from the
		// list lookup.
		ViewGroup lastTitleView;
		if (currentTitleView != null) {
			currentTitleView.setTextColor(this.titleTextColor);
		}
		lastTitleView = (ViewGroup) titleItems.get(index);
		TextView tv = (TextView) lastTitleView.getChildAt(0);
		tv.setTextColor(this.slideLineColor);
		currentTitleView = tv;
	}

	/**
	 * 根据适配器创建标题项
	 * 
	 * @param adapter
	 */
	void bindAdapter(PagerAdapter adapter) {
		// Attached again (onAttachedToWindow runs on each attach): the titles are built anew.
		titleItems.clear();
		removeAllViews();
		// An adapter with no pages throws here, so setupTitles never divides by a zero page count.
		this.pageCount = adapter.getCount();
		if (pageCount == 0) {
			throw new IllegalStateException(
					"ViewPager must be a .");
		}
		for (int i = 0; i < pageCount; i++) {
			String text = adapter.getPageTitle(i) == null ? "" : ValueConverter
					.toTrimmedString(adapter.getPageTitle(i));
			titleItems.add(createTitleItem(text, i));
			// The item is added before this check, so titleItems.get(currentItem) succeeds; a
			// currentItem at or beyond pageCount highlights nothing.
			if (i == currentItem) {
				// 显示当前页
				setCurrentTitleItem(currentItem);
			}
		}
		setupTitles(titleItems);
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		View view = (View) getParent();
		// When no id was given through setmViewPagerId, the id resource named "vPager_flow" in the
		// app package is used; if neither exists, the strip throws.
		if (viewPagerId == 0) {
			this.viewPagerId = this
					.getResources()
					.getIdentifier("vPager_flow", "id", context.getPackageName());
			if (viewPagerId == 0) {
				throw new IllegalStateException(
						"ViewPager must be a .");
			}
		}
		// The pager is looked up in the subtree of this strip's parent, so it must live there.
		ViewPager viewPager = (ViewPager) view.findViewById(viewPagerId);
		this.viewPager = viewPager;
		// A page chosen through setCurrentItem before attachment is applied here.
		viewPager.setCurrentItem(currentItem);
		PagerAdapter adapter = viewPager.getAdapter();
		// setOnPageChangeListener holds a single listener, so any listener set on the pager
		// earlier is replaced.
		viewPager.setOnPageChangeListener(pageChangeListener);
		bindAdapter(adapter);
	}

	public void setCurrentItem(int item) {
		// Before attachment only the index is stored; onAttachedToWindow and bindAdapter apply it
		// later.
		if (viewPager != null && pageCount > 0) {
			currentItem = item;
			viewPager.setCurrentItem(item);
			setCurrentTitleItem(item);
		} else {
			currentItem = item;
		}
	}

	public void setOnPageSelectListener(OnPageSelectListener onPageSelectListener) {
		this.onPageSelectListener = onPageSelectListener;
	}

	public void setOnPageTitleSelectListener(
			OnPageTitleSelectListener onPageTitleSelectListener) {
		this.onPageTitleSelectListener = onPageTitleSelectListener;
	}

	/**
	 * The count is always cached, so a rebuild shows it again; the visible count view changes only
	 * if titles exist and pageIndex names one of them.
	 */
	public void setTextCount(String count, int pageIndex) {
		if (null != this.titleContainer) {
			ViewGroup vg = (ViewGroup) this.titleContainer
					.getChildAt(pageIndex);
			if (null != vg) {
				TextView tv = (TextView) vg.getChildAt(1);
				tv.setText(count);
			}
			countTexts.put(pageIndex, count);
		} else {
			countTexts.put(pageIndex, count);
		}
	}

	/**
	 * Only stores the value; this setter does not apply the colour to the view.
	 */
	public void setmBackgroundColor(int backgroundColor) {
		this.backgroundColor = backgroundColor;
	}

	public void setmViewPagerId(int viewPagerId) {
		this.viewPagerId = viewPagerId;
	}

	public void setmTvColor(int color) {
		this.titleTextColor = color;
	}

	/**
	 * Like setmTvColor and setmSlideLineColor, the new value reaches the titles only when they are
	 * next built.
	 */
	public void setmTvSize(int size) {
		this.titleTextSize = size;
	}

	public void setmSlideLineColor(int slideLineColor) {
		this.slideLineColor = slideLineColor;
	}
}
