/*
 * LinearLayout that draws straight connection lines between tagged children. setTags gives the
 * ordered tag list and setOffset lifts line endpoints; drawChild walks adjacent tag pairs, finds
 * both children by tag and joins them when their text before the first "-" matches.
 */
package com.talrivex.res.check.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;

/**
 * 拓扑图条目视图，可通过设置子view的tag来绘制view与view之间的连接线，
 * 只有相邻两个tag以"-"分隔的首项相同时才绘制连接线
 */
public class TopoItemView extends LinearLayout{
	/**
	 * Ordered child tags to connect; drawChild reads this list, so setTags has to run before the
	 * first draw.
	 */
	private ArrayList<String> tags;
	/**
	 * Scratch holders for the pair drawChild is checking, overwritten on each loop step.
	 */
	private String fromTag;
	private String toTag;
	
	//画线的偏移量
	private int offset = 0;

	/**
	 * Each constructor clears the will-not-draw flag so the layout takes part in drawing.
	 */
	public TopoItemView(Context context) {
		super(context);
		this.setWillNotDraw(false);
	}
	
	public TopoItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.setWillNotDraw(false);
	}

	public TopoItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.setWillNotDraw(false);
	}
	
	public TopoItemView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
		super(context, attrs, defStyle, defStyleRes);
		this.setWillNotDraw(false);
	}

	@Override
	protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
		// The child is drawn first, so the lines are painted over it, and the last child's call
		// leaves them on top.
		boolean more=super.drawChild(canvas, child, drawingTime);
		//连接线画笔
		Paint mPaint = new Paint();
		mPaint.setColor(Color.parseColor("#ED711F"));
		mPaint.setAntiAlias(true);
		mPaint.setStrokeWidth(6);
		View fromView = null; 
		View toView = null;
		// Example: tags a-1, a-2, b-1 give one line from a-1 to a-2; a-2 and b-1 differ before the
		// "-". Empty or one-tag lists draw nothing.
		for (int i = 0; i < tags.size()-1; i++) {
			fromTag = tags.get(i);
			toTag = tags.get(i+1);
			if(fromTag.split("-")[0].equals(toTag.split("-")[0])){
				fromView = this.findViewWithTag(fromTag);
				toView = this.findViewWithTag(toTag);
				if(fromView != null && toView != null){
					int[] fromLocation = new int[2];
					int[] toLocation = new int[2];
					fromView.getLocationOnScreen(fromLocation);
					toView.getLocationOnScreen(toLocation);
					
					// Each endpoint is the horizontal centre of a child's top edge on screen,
					// raised by offset pixels.
					int toLineX = fromLocation[0]+fromView.getMeasuredWidth()/2;
					int toLineY = fromLocation[1]-offset;
					int fromLineX = toLocation[0]+toView.getMeasuredWidth()/2;
					int fromLineY = toLocation[1]-offset;
					canvas.drawLine(toLineX, toLineY, fromLineX, fromLineY, mPaint);
				}
			}
		}
		return more;
	}
	
	public void setOffset(int offset){
		this.offset = offset;
		this.setWillNotDraw(false);
	}
	
	public void setTags(ArrayList<String> tags){
		this.tags = tags;
		this.setWillNotDraw(false);
	}
}
