/*
 * Plain Activity that passes its content views, key-up events and lifecycle callbacks to a
 * SlidingDelegate created in onCreate. Every setContentView overload ends in the two-argument
 * form, which shows the view in the window and then registers the same view and params with the
 * delegate. Views given to setBehindContentView or addBehindView go to the delegate only. The
 * delegate field is null until onCreate runs, so every delegate-backed method relies on onCreate
 * having run first.
 */
package com.talrivex.ui.slidingmenu.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

public class SlidingActivity extends Activity {
	
	private SlidingDelegate slidingDelegate;

	public void addBehindView(View v,ViewGroup.LayoutParams params){
		slidingDelegate.setBehindContentView(v, params);
	}
	
	@Override
    public View findViewById(int id) {
        // Views in the activity's own window come first; the delegate is asked only when that
        // search finds nothing.
        View v = super.findViewById(id);
        if (v!=null) return v;
        return slidingDelegate.findViewById(id);
    }
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		slidingDelegate = new SlidingDelegate(this);
		slidingDelegate.onCreate(savedInstanceState);
	}

	@Override
    public boolean onKeyUp(int keyCode, KeyEvent event)
    {
        // The delegate sees each key-up first; a true result consumes the event and the framework
        // default is skipped.
        boolean handled = slidingDelegate.onKeyUp(keyCode, event);
        if (handled) return true;
        return super.onKeyUp(keyCode, event);
    }

	@Override
	public void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		slidingDelegate.onPostCreate(savedInstanceState);
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		slidingDelegate.onSaveInstanceState(outState);
	}
	
	public void setBehindContentView(View v) {
		addBehindView(v, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	@Override
	public void setContentView(int id) {
		setContentView(getLayoutInflater().inflate(id, null));
	}

	@Override
	public void setContentView(View v) {
		setContentView(v, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}
	
	@Override
	public void setContentView(View v,ViewGroup.LayoutParams params) {
		super.setContentView(v, params);
		slidingDelegate.registerAboveContentView(v, params);
	}
}
