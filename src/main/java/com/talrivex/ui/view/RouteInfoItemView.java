/*
 * Draws one connecting line over a LinearLayout's children, between the views found by the first
 * and last entries of the tag list. After each child is drawn, it finds both views, reads their
 * screen positions and draws from the horizontal centre of one to the other, raised by offset,
 * using a paint that setTags configures.
 */
package com.talrivex.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;

public class RouteInfoItemView extends LinearLayout
{
    private ArrayList<String> tags;
    private Paint paint = new Paint();
    private String startTag;
    private String endTag;
    private int offset = 0;
    
    public RouteInfoItemView(Context context, AttributeSet attrs, int
            defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }
    
    public RouteInfoItemView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }
    
    public RouteInfoItemView(Context context, AttributeSet attrs, int
            defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
    
    public RouteInfoItemView(Context context)
    {
        super(context);
    }
    
    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime)
    {
        boolean sparetime = super.drawChild(canvas, child, drawingTime);
        // tags must be set and non-empty before the first draw: a null list throws a
        // NullPointerException and an empty one fails on get(0).
        startTag = tags.get(0);
        endTag = tags.get(tags.size() - 1);
        View startView = findViewWithTag(startTag);
        View endView = findViewWithTag(endTag);
        if (startView != null && endView != null)
        {
            
            int[] startPosition = new int[2];
            int[] endPosition = new int[2];
            startView.getLocationOnScreen(startPosition);
            endView.getLocationOnScreen(endPosition);
            int startLocationX = startPosition[0];
            int startLocationY = startPosition[1];
            int endLocationX = endPosition[0];
            int endLocationY = endPosition[1];
            
            // Example: a start view at screen x 100 with a measured width of 40 gives startX 120,
            // and with screen y 300 and offset 10, startY is 290. The line is drawn again after
            // every child.
            int startX = startLocationX + (startView.getMeasuredWidth()) / 2;
            int startY = startLocationY - offset;
            int endX = endLocationX + (endView.getMeasuredWidth()) / 2;
            int endY = endLocationY - offset;
            canvas.drawLine(startX, startY, endX, endY, paint);
        }
        return sparetime;
    }
    
    public void setOffset(int offset)
    {
        this.offset = offset;
    }
    
    public void setTags(ArrayList<String> tags)
    {
        this.tags = tags;
        // setTags also configures the paint, so the line's colour, anti-aliasing and 6 px width
        // apply only after it has been called.
        paint.setColor(Color.parseColor("#ED711F"));
        paint.setAntiAlias(true);
        paint.setStrokeWidth(6);
    }
    
}
