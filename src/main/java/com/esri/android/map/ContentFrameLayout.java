/*
 * Outer frame for callout content. It holds a single inner FrameLayout that receives the padding,
 * the translation offset and the content view, and onLayout shrinks that frame by the right and
 * bottom insets. Whether touches are consumed depends on the owner callout's pass-through flag.
 */
package com.esri.android.map;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

class ContentFrameLayout extends FrameLayout {
    private int bottomInset = 0;
    private FrameLayout content;
    final CalloutView owner;
    private int rightInset = 0;

    public ContentFrameLayout(CalloutView owner, Context context) {
        super(context);
        this.owner = owner;
        // The inner frame is created and attached once, so the setters can always assume it
        // exists.
        this.content = new FrameLayout(context);
        addView(this.content);
    }

    public void setInnerPadding(int padding) {
        this.content.setPadding(padding, padding, padding, padding);
    }

    public void setContentOffset(int x, int y) {
        this.content.setTranslationX(x);
        this.content.setTranslationY(y);
    }

    public void setContentView(View contentView) {
        // Clearing first keeps at most one content view in the inner frame.
        this.content.removeAllViews();
        this.content.addView(contentView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
    }

    public void setInsets(int rightInset, int bottomInset) {
        this.rightInset = rightInset;
        this.bottomInset = bottomInset;
    }

    /**
     * Exposes the protected setMeasuredDimension so the owner can fix this view's measured size
     * directly.
     */
    public void setMeasuredSize(int width, int height) {
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Insets trim the right and bottom edges. For example, width 200 with rightInset 20 ends
        // the content at 180.
        this.content.layout(0, 0, right - left - this.rightInset, bottom - top - this.bottomInset);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Consumes the touch (returns true) only when pass-through is off. Otherwise the event is
        // left for the views beneath, such as the map.
        return !this.owner.callout.passTouchEventsToMapView;
    }
}
