/*
 * A LinearLayout that takes every touch for itself and then forwards each event by hand into its
 * subtree. onInterceptTouchEvent claims all events, and onTouchEvent walks each child with
 * distributeTouchEvent. That method recurses through nested ViewGroups and dispatches only to
 * AdapterViews, ScrollViews and HorizontalScrollViews. lastX and lastY keep the raw position of
 * the previous MOVE across calls, so horizontal and vertical travel can be compared. lockView sets
 * a view whose width shifts the events sent to other AdapterViews.
 */
package com.talrivex.ui.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * 自定义viewgroup，拦截触摸事件，
 * 并且把触摸事件分发给子view
 * 即使子view不能处理
 * 
 */

public class EventInterceptLayout extends LinearLayout{
	//是分发事件
	private boolean distributeEvent = false;
	//锁定的view
	private View lockedView = null;
	//锁定的索引
	private int lockedIndex = 0;	
	
	private int lastX = -1;
	private int lastY = -1;
	
	public EventInterceptLayout(Context context) {
		this(context,null);
	}


	public EventInterceptLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public EventInterceptLayout(Context context, AttributeSet attrs,int defStyle) {
		super(context, attrs,defStyle);
	}
	
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public EventInterceptLayout(Context context, AttributeSet attrs,
			int defStyle, int defStyleRes) {
		super(context, attrs, defStyle, defStyleRes);
	}

	/**
	 * 把事件分发给当前view的子view
	 * @param view 当前view
	 * @param ev 触摸事件
	 */
	private void distributeTouchEvent(View view, MotionEvent ev) {
		// Recursion stops at AdapterViews, so their items are not visited; each AdapterView gets
		// the event as a whole further down.
		if ((view instanceof ViewGroup )&&!(view instanceof AdapterView<?>)) { //不是AdapterView 
			ViewGroup parent = (ViewGroup) view;
			for (int i = 0; i < parent.getChildCount(); i++) {
				View child = parent.getChildAt(i);
				distributeTouchEvent(child, ev);//递归
			}
		}
		// Both distances stay zero except on MOVE, so DOWN, UP and CANCEL always pass the
		// horizontal test below.
		int xDistance = 0;
		int yDistance = 0;
		int currentX = (int) ev.getRawX();
		int currentY = (int) ev.getRawY();
		
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				break;
			case MotionEvent.ACTION_MOVE:
				xDistance += Math.abs(currentX - lastX);
				yDistance += Math.abs(currentY - lastY);
				break;
			case MotionEvent.ACTION_CANCEL:
				break;
		}
		
		if (view instanceof AdapterView<?>) {
			//当view是AdapterView类型，则采取单独分发触摸事件。
			@SuppressWarnings("unused")
			int viewWidth = view.getMeasuredWidth();
			// 存在锁定的view且当前view不是锁定的view时，按锁定view的宽度偏移事件位置
			float originalX = ev.getX();
			if (lockedView!=null&&lockedView.hashCode() != view.hashCode()) {
				// 重置位置，只是修改x和y的值，rawx就不用修改了
				ev.setLocation(ev.getX() - lockedView.getMeasuredWidth(),
						ev.getY());
			}
			// When another view is locked, ev itself was shifted above. For example, x 250 with a
			// locked width of 100 becomes 150; the original location is restored after dispatch.
			view.dispatchTouchEvent(ev);
			ev.setLocation(originalX, ev.getY());
		}
		// A HorizontalScrollView gets the event when horizontal travel is at least the vertical
		// travel. Moving from (100,100) to (130,110) gives 30 against 10, so it is dispatched;
		// moving to (105,140) gives 5 against 40, so it is not.
		if(view instanceof HorizontalScrollView && xDistance>=yDistance)
		{
			view.dispatchTouchEvent(ev);
		}else if(view instanceof ScrollView){
			view.dispatchTouchEvent(ev);
		}
	}

	/**
	 * 锁定viewgroup的子元素
	 * @param view 锁定的子元素
	 * @param index 锁定子元素的位置
	 */
	public void lockView(View view, int index) {
		lockedView = view;
		lockedIndex = index;
	}


	/**
	 * Returning true sends every event, including the first DOWN, to this layout's onTouchEvent
	 * instead of straight to the children.
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return true;
	}

	/*
	 * 把事件分发给子元素
	 */

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// While distribution is switched on through setIsDistributeEvent, events are consumed here
		// and no child receives them.
		if (distributeEvent) {
			return distributeEvent;
		}
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// A failure while dispatching to one child is printed, and the loop moves on to the
			// next child.
			try {
				distributeTouchEvent(child, ev);
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		// Updated after distribution, so the next MOVE measures its distance from this one.
		if (ev.getAction() == MotionEvent.ACTION_MOVE) {
			lastX = (int) ev.getRawX();
			lastY = (int) ev.getRawY();
		}
		return true;
	}

	
	public void setIsDistributeEvent(boolean isDistributeEvent) {
		distributeEvent = isDistributeEvent;
	}
}
