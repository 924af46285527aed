/*
 * A filter control made of a label and an expand indicator, both inflated from a layout resource.
 * Its options come from a string array whose entries hold a text and a value separated by ':' or
 * '|'. Setting the items with setItemResource or setLabelAndItems rebuilds a PopupWindow that
 * holds one TextView per option, showing the text and carrying the value as its tag. Clicks on the
 * control and on each option, and touches on the popup, are handled by helper listener classes
 * that receive this view. dismissPopup closes the window and unchecks the indicator.
 */
package com.talrivex.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.talrivex.ui.R;

import java.util.regex.Pattern;

/**
 * 该筛选控件由2大部分组成，标签、选项。<br/>
 * 标签：显示筛选条件的提示文本。 选项：内容为数值和文本组成；筛选使用数值，显示使用文本。
 * 选项配置格式：文本:数值（以“:”或“|”分隔）<br/>
 * 
 * @see PopupWindow
 * 
 */
public class FilterView extends LinearLayout {
	// 上下文对象
	private Context context = null;
	// 标签文本视图
	TextView labelView;
	// 展开、收缩的指示复选框
	CheckBox indicator;
	// 弹出窗口
	PopupWindow popupWindow;
	// 弹出窗口中的筛选项
	private String[] items;
	// 筛选值选择监听器
	FilterItemSelectCallback selectListener = null;
	// 参照视图
	View referenceView = null;

	/**
	 * Although labelClickListener is declared below the constructors, it is an instance
	 * initializer, so it is assigned before any constructor body runs and initView can attach it.
	 */
	public FilterView(Context context) {
		super(context);
		initView(context, R.layout.filter_view_gravity_middle_layout);
	}

	public FilterView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context, R.layout.filter_view_gravity_middle_layout);
	}

	public FilterView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context, R.layout.filter_view_gravity_middle_layout);
	}

	/**
	 * 标签点击事件监听器
	 */
	private final OnClickListener labelClickListener = new FilterViewToggleListener(this);

	/**
	 * 创建弹出窗口的项目视图
	 * 
	 * @param key
	 * @param value
	 * @return
	 */
	private View createItemView(String key, String value) {
		// The visible text is the option text and the tag is its value, so a click handler can
		// read the value from the tapped view. Text size 16 is in sp, and the left padding of 10
		// is in pixels.
		TextView itemView = new TextView(context);
		itemView.setBackgroundResource(R.drawable.edit_label_text_bg);
		itemView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		itemView.setText(key);
		itemView.setTag(value);
		itemView.setTextSize(16);
		itemView.setGravity(Gravity.CENTER_VERTICAL);
		itemView.setPadding(10, 0, 0, 0);
		itemView.setTextColor(getResources().getColor(R.color.textBlack));
		itemView.setOnClickListener(new FilterViewOptionClickListener(this));
		return itemView;
	}

	/**
	 * 初始化界面
	 * 
	 * @param context
	 * @param middleViewId 布局资源
	 */
	private void initView(Context context, int middleViewId) {
		// resetLayout calls this again, which rebinds labelView and indicator to the newly
		// inflated children and reattaches the click listener.
		this.context = context;
		setOrientation(HORIZONTAL);// 设置主视图的排列方式
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(middleViewId, this);
		labelView = (TextView) findViewById(R.id.filter_label);
		indicator = (CheckBox) findViewById(R.id.filter_indicator);
		setOnClickListener(labelClickListener);
	}

	/**
	 * 拆分条目
	 * 
	 * @param field
	 * @return
	 */
	private String[] splitParts(String field) {
		// Splits on runs of ':' or '|', so "Open:1" and "Open||1" both give ["Open", "1"].
		// showPopup ignores any parts after the second.
		Pattern pattern = Pattern.compile("[:|]+");
		return pattern.split(field);
	}

	/**
	 * 创建弹出窗口
	 */
	private void showPopup() {
		// This method only builds the popup window; nothing here displays it.
		if ((items == null) || (items.length == 0)) {
			Toast.makeText(context, "数据源配置异常", Toast.LENGTH_SHORT).show();
			return;
		}
		LinearLayout contentView = new LinearLayout(context);
		contentView.setOrientation(LinearLayout.VERTICAL);
		contentView.setBackgroundColor(Color.TRANSPARENT);
		LayoutParams contentViewLP = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		contentView.setLayoutParams(contentViewLP);

		for (int i = 0; i < items.length; i++) {
			try {
				// An entry with no separator, such as "Open", splits into one part, so keyValue[1]
				// throws. The catch then shows the toast and returns before popupWindow is
				// replaced.
				String[] keyValue = splitParts(items[i]);
				contentView.addView(createItemView(keyValue[0], keyValue[1]));
			} catch (Exception e) {
				Toast.makeText(context, "数据源配置异常", Toast.LENGTH_SHORT).show();
				return;
			}
		}
		// 新建布局视图（主体）
		LinearLayout mainView = new LinearLayout(context);
		mainView.setOrientation(LinearLayout.VERTICAL);
		LayoutParams mainLP = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		mainView.setLayoutParams(mainLP);
		mainView.setOnClickListener(new FilterViewDismissListener(this));
		// 弹出窗口
		popupWindow = new PopupWindow(contentView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// A background drawable together with outside-touchable lets a touch outside the window
		// dismiss it. Touches on the window go to FilterViewTouchDismissListener first.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setOutsideTouchable(true);
		popupWindow.setTouchInterceptor(new FilterViewTouchDismissListener(this));
	}

	/**
	 * 以标签居右的布局重新初始化界面
	 */
	public void resetLayout() {
		// The middle-layout children are removed before the right-aligned layout is inflated;
		// otherwise both sets would stay in this layout and findViewById would return the first
		// label it finds.
		this.removeAllViews();
		initView(context, R.layout.filter_view_gravity_right_layout);
	}

	/**
	 * 设置标签及其选项
	 * 
	 * @param label
	 * @param itemRId
	 */
	public void setLabelAndItems(String label, int itemRId) {
		labelView.setText(label);
		// getStringArray throws for an unknown id. An empty array keeps the previous items, and
		// showPopup reports the problem if there are none.
		String[] itemsStr = context.getResources().getStringArray(itemRId);
		if ((itemsStr != null) && (itemsStr.length > 0)) {
			items = itemsStr;
		}
		showPopup();
	}

	/**
	 * 取消弹出窗口
	 */
	public void dismissPopup() {
		if ((popupWindow != null) && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
		// Unchecked even when no popup is showing, so the indicator always ends up collapsed.
		indicator.setChecked(false);
	}

	/**
	 * 获取标签点击监听器
	 */
	public OnClickListener getLabelClickListener() {
		return labelClickListener;
	}

	/**
	 * 设置选项
	 * 
	 * @param rId
	 */
	public void setItemResource(int rId) {
		// Same handling as setLabelAndItems, except that the label is left unchanged.
		String[] itemsStr = context.getResources().getStringArray(rId);
		if ((itemsStr != null) && (itemsStr.length > 0)) {
			items = itemsStr;
		}
		showPopup();
	}

	/**
	 * 设置标签文本
	 * 
	 * @param text
	 */
	public void setLabelText(String text) {
		labelView.setText(text);
	}

	/**
	 * 设置选择事件监听器
	 * 
	 * @param selectListener
	 */
	public void setOnSelectListener(FilterItemSelectCallback selectListener) {
		this.selectListener = selectListener;
	}

	/**
	 * 设置相对控件（相对弹窗的控件）
	 * 
	 * @param referenceView
	 */
	public void setReferenceView(View referenceView) {
		this.referenceView = referenceView;
	}
}
