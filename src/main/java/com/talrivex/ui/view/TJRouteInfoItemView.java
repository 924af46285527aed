/*
 * Draws straight connector lines between pairs of child views named by tag strings, and reports
 * taps that land on one of those lines. setTags supplies entries of the form "startTag>endTag".
 * Each time drawChild runs, the lines list is cleared and rebuilt with one RouteInfoItem for each
 * pair whose two views are found, holding their centres in this view's coordinates, and each line
 * is drawn. onTouchEvent later tests a short tap against that list through findLineAt and
 * pointToSegmentDistance, and hands the matching item to the RouteSelectListener.
 */
package com.talrivex.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.talrivex.ui.util.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class TJRouteInfoItemView extends LinearLayout {

    private int sequence = 0;
    protected Paint linePaint = new Paint();
    /**
     * Rebuilt on every drawChild call and read by findLineAt; it is the only link between what was
     * drawn and what can be tapped, so a line that was never drawn cannot be selected.
     */
    private ArrayList<RouteInfoItem> lines = new ArrayList<RouteInfoItem>();
    private OnRouteDrawListener drawChildListener;
    /**
     * Tap tolerance in dp; findLineAt converts it to pixels through ViewUtils.dpToPx before
     * comparing it with the distance to a segment.
     */
    protected final int hitRadius = 10;
    /**
     * A tap released after the platform long-press timeout is not treated as a click.
     */
    protected final long clickTimeout = ViewConfiguration.getLongPressTimeout();
    private ArrayList<String> tags;
    private RouteSelectListener onItemLineClickListener;
	private Context context;
    
    
    public TJRouteInfoItemView(Context context) {
        this(context, null);
    }

    public TJRouteInfoItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TJRouteInfoItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        // Layouts skip their own drawing by default; clearing this flag lets onDraw run for this
        // view.
        setWillNotDraw(false);
        linePaint.setColor(Color.parseColor("#ED711F"));
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(6);
    }
    
	public TJRouteInfoItemView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
		super(context, attrs, defStyle, defStyleRes);
		this.context = context;
        setWillNotDraw(false);
        linePaint.setColor(Color.parseColor("#ED711F"));
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(6);
	}

	/**
	 * Euclidean distance between two points, used both for the segment hit test and for the finger
	 * movement check in onTouchEvent.
	 */
	private double distance(float x1, float y1, float x2, float y2)   
    {   
        return Math.sqrt((x1-x2)*(x1-x2)+ (y1-y2)*(y1-y2));   
    } 
	
	//判断点（px0,py0）到线段（px1,py1）（px2,py2）的距离  
    private double pointToSegmentDistance(float px1, float py1, float px2,float py2,  
            float px0, float py0)   
    {   
        // If the angle at one end is right or obtuse, the nearest point of the segment is that
        // end, so its distance is returned; otherwise the answer is the triangle's height over the
        // segment, 2 × area / length. Example: segment (0,0)-(4,0) and point (2,3) give a = 4, b =
        // c ≈ 3.606, area 6 and distance 3; point (6,0) gives b = 6 and c = 2, and returns 2.
        double space = 0;     
        double a, b, c;     
        a = distance(px1,py1,px2,py2);// 线段的长度  
        b = distance(px1,py1,px0,py0);// (x1,y1)到点的距离  
        c = distance(px2,py2,px0,py0);// (x2,y2)到点的距离  
        // A zero-length segment (a = 0, so b = c) always passes this test and returns b, so the
        // division by a below never sees zero.
        if (c * c >= a * a + b * b)  
            return b;//直线距离最短  
        if (b * b >= a * a + c * c)  
            return c;//直线距离最短
        
        //三角形周长的一半，由海伦公式求出三角形的面积  
        double p = (a + b + c) / 2;  
        double s = Math.sqrt(p * (p - a) * (p - b) * (p - c));  
        space = 2 * s / a;  
        return space;    
    }  
    
	/**
	 * Returns the first line, in tags order, whose segment lies within hitRadius dp of the point;
	 * returns null when the point is null, when no lines were recorded or when none is close
	 * enough.
	 */
	private RouteInfoItem findLineAt(PointF p) {
		for (int i = 0; p != null && i < lines.size(); i++) {
			RouteInfoItem item = lines.get(i);
			PointF start = item.getStartPoint();
			PointF end = item.getEndPoint();
			if (start != null && end != null) {
				int zoomValue = ViewUtils.dpToPx(context, hitRadius);
				double distance = pointToSegmentDistance(start.x, start.y, end.x, end.y, p.x, p.y);
				if (zoomValue >= distance) {
					return item;
				}
			}
		}
		return null;
    }
    
    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        // This runs once for each child being drawn, so the lines are cleared, rebuilt and drawn
        // again after every child; after a full pass the list holds the result of the last call.
        boolean fr = super.drawChild(canvas, child, drawingTime);
        lines.clear();
        
        // A listener can take over drawing: it gets the canvas, this view, the emptied list and
        // the paint. Returning true skips the tag-based lines, so whatever the listener adds to
        // the list is what taps are tested against.
        if (drawChildListener != null)
        	if (drawChildListener.draw(canvas, this, lines, linePaint))
        		return fr;
        
        int[] pos2 = new int[2];
        // The window position of this view is subtracted from both x and y of each child.
        getLocationInWindow(pos2);
        
        if (tags != null) {
        	for (int i = 0; tags != null && i < tags.size(); i++) {
        		// For example "a>b" gives tag[0] = "a" and tag[1] = "b"; a pair is skipped when
        		// either view is not found in this view's hierarchy.
        		String[] tag = tags.get(i).split(">");
        		View startView = findViewWithTag(tag[0]);
        		View endView = findViewWithTag(tag[1]);
        		if (startView != null && endView != null) {
                	int[] pos0 = new int[2], pos1 = new int[2];
                    startView.getLocationOnScreen(pos0);
                    endView.getLocationOnScreen(pos1);
        			RouteInfoItem line = new RouteInfoItem(this);
        			lines.add(line);
        			
        			PointF pf0 = new PointF();
                    // Centre of the start view. A 40x20 view at screen (100,300), with this view
                    // at window (0,200), gives (120,110).
                    pf0.set(pos0[0] - pos2[0] + startView.getMeasuredWidth() / 2, pos0[1] - pos2[1] + startView.getMeasuredHeight() / 2);
                    line.setStartPoint(pf0);
                    
                    PointF pf1 = new PointF();
                    pf1.set(pos1[0] - pos2[0] + endView.getMeasuredWidth() / 2, pos1[1] - pos2[1] + endView.getMeasuredHeight() / 2);
                    line.setEndPoint(pf1);
                    
                    // The item carries the start tag under "tag" in its info map and the end tag
                    // under "tag" in its extra map, which is how a select listener tells which
                    // pair was tapped.
                    HashMap<String, String> params = new HashMap<String, String>();
                    params.put("tag", tag[0]);
                    line.setInfo(params);

                    HashMap<String, String> params1 = new HashMap<String, String>();
                    params1.put("tag", tag[1]);
                    line.setExtra(params1);
                    
                    canvas.drawLine(pf0.x, pf0.y, pf1.x, pf1.y, linePaint);
        		}
        	}
        }
        
        return fr;
    }
    

    @Override
    protected void onDraw(Canvas canvas) {
    	// Logs every redraw at error level.
    	Log.e("开始重新绘制", "- - - -");
        super.onDraw(canvas);
    }
    
	protected long pressTime = 0;
	protected PointF pressPoint = new PointF();
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Returning true for the down event keeps the later events of this gesture, including
			// the up, coming to this view.
			pressTime = System.currentTimeMillis();
			pressPoint.set(event.getX(), event.getY());
			return true;
		case MotionEvent.ACTION_UP:
			// Both sides are in milliseconds. A press held past the long-press timeout fails
			// this check.
			if (clickTimeout > System.currentTimeMillis() - pressTime) {
				// The hit test uses where the finger went down, and the select callback fires only
				// when the finger moved less than 8 px before it lifted.
				RouteInfoItem item = findLineAt(pressPoint);
				if (onItemLineClickListener != null && 
						item != null && 8 > this.distance(pressPoint.x, pressPoint.y, event.getX(), event.getY())) {
					onItemLineClickListener.onSelect(item);
				}
			}
			break;
		default:
			break;
		}
		// The down event returned early above; every other action falls through to the
		// LinearLayout default.
		return super.onTouchEvent(event);
	}

    
    public void setDrawChildListener(OnRouteDrawListener drawChildListener) {
		this.drawChildListener = drawChildListener;
	}
    
	public void setOnItemLineClickListener(RouteSelectListener l) {
		this.onItemLineClickListener = l;
	}
	
	/**
	 * Stored by reference and read at the next drawChild; nothing here asks for a redraw, so new
	 * tags show only once the view is drawn again.
	 */
	public void setTags(ArrayList<String> tags) {
		this.tags = tags;
	}
}
