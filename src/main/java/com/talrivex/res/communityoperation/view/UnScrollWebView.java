/*
 * Builds a WebView that cannot be scrolled and holds a hidden one-pixel EditText. Every
 * constructor runs initEditText after the platform constructor, so the child view exists in every
 * instance except in the layout editor. overScrollBy and scrollTo work together to keep the view
 * fixed at its origin.
 */
package com.talrivex.res.communityoperation.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.widget.EditText;

/**
 * 不能滚动的WebView
 */
public class UnScrollWebView extends WebView {
	
	public EditText editText;
	public Context context;

	public UnScrollWebView(Context context) {
		super(context);
		initEditText(context);
	}

	public UnScrollWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initEditText(context);
	}

	public UnScrollWebView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initEditText(context);
	}

	@SuppressLint("NewApi")
	public UnScrollWebView(Context context, AttributeSet attrs, int defStyleAttr, boolean privateBrowsing) {
		super(context, attrs, defStyleAttr, privateBrowsing);
		initEditText(context);
	}

	public void initEditText(Context context) {
    	// In the layout editor's preview, the context and EditText are not set up, so both fields
    	// stay null there.
    	if(isInEditMode())
    		return;
    	
    	this.context = context;
    	editText = new EditText(context);
    	editText.setBackgroundResource(android.R.color.transparent);
    	this.addView(editText);
    	// The width and height are set only after addView, because addView is what gives the child
    	// its layout params. Calling getLayoutParams before it would return null.
    	editText.getLayoutParams().width = 1;
    	editText.getLayoutParams().height = 1;
    	
    }
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		invalidate();
		super.onMeasure(widthMeasureSpec,heightMeasureSpec);
	}
    
    /**
     * Returning false reports that no over-scroll was applied, so no over-scroll offset is added.
     */
    @Override
    public boolean overScrollBy(int deltaX, int deltaY, int scrollX, final int scrollY, 
    		final int scrollRangeX, final int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent){
    	 return false;
    }
    
	/** 
	 * 不能滚动
	 */  
	@Override
	public void scrollTo(int x, int y){
		// Every scroll request is replaced with the origin, so scrollX and scrollY stay at 0
		// whatever x and y are passed.
		super.scrollTo(0, 0);  
	}
}
