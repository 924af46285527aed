/*
 * A horizontal footer bar whose buttons share its width equally. Each constructor runs the same
 * initView setup, and addButton appends one wrapped button per call, left to right in call order.
 */
package com.talrivex.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.talrivex.ui.R;
import com.talrivex.ui.layout.widget.Button4C;

/**
 * 底栏
 * 
 */
public class PageFooterBar extends LinearLayout {

	private Context context;

	public PageFooterBar(Context context) {
		super(context);
		initView(context);
	}

	public PageFooterBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public PageFooterBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	/**
	 * Keeps the context so addButton can build children, then centres the content and gives the
	 * bar a fixed id and the footer background.
	 */
	private void initView(Context context) {
		this.context = context;
		this.setOrientation(LinearLayout.HORIZONTAL);
		LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		this.setGravity(Gravity.CENTER);
		this.setLayoutParams(layoutParams);
		this.setId(33554467);
		this.setBackgroundResource(R.drawable.footerbar_bg);
	}

	/**
	 * 添加底栏按钮
	 * 
	 * @param btnLabel
	 *            按钮内容
	 * @param listener
	 *            按钮单击事件
	 */
	public void addButton(String btnLabel, OnClickListener listener) {
		// 设置底栏按钮容器
		LinearLayout btnContainer = new LinearLayout(this.context);
		// A width of 0 with weight 1 gives each container an equal share; for example, three
		// buttons each get one third of the bar, with the button centred in its share.
		LayoutParams btnContainerLayoutParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
		btnContainer.setGravity(Gravity.CENTER);
		btnContainer.setOrientation(LinearLayout.HORIZONTAL);
		btnContainer.setLayoutParams(btnContainerLayoutParams);
		// 设置底栏按钮
		Button4C btn = new Button4C(this.context);
		LayoutParams btnLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		btn.setLayoutParams(btnLayoutParams);
		btn.setText(btnLabel);
		btn.setOnClickListener(listener);
		// 将底栏按钮添加进按钮容器中
		btnContainer.addView(btn);
		// 将容器添加进底栏中
		this.addView(btnContainer);
	}
}
