/*
 * PreferenceActivity variant that hands its content view, behind view, key-up events and saved
 * state to a SlidingDelegate. Unlike the other sliding activities, it creates the delegate before
 * super.onCreate.
 */
package com.talrivex.ui.slidingmenu.app;

import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

public class SlidingPreferenceActivity extends PreferenceActivity {
	
	private SlidingDelegate slidingDelegate;

	public void addBehindView(View v,ViewGroup.LayoutParams params){
		slidingDelegate.setBehindContentView(v, params);
	}
	
	@Override
    public View findViewById(int id) {
        View v = super.findViewById(id);
        if (v!=null) return v;
        return slidingDelegate.findViewById(id);
    }
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// PreferenceActivity.onCreate can set its own content view, which reaches the overridden
		// setContentView and its delegate call, so the delegate is built first; the delegate's own
		// onCreate still runs only after super.
		slidingDelegate = new SlidingDelegate(this);
		super.onCreate(savedInstanceState);
		slidingDelegate.onCreate(savedInstanceState);
	}
	
	@Override
    public boolean onKeyUp(int keyCode, KeyEvent event)
    {
        boolean handled = slidingDelegate.onKeyUp(keyCode, event);
        if (handled) return true;
        return super.onKeyUp(keyCode, event);
    }

	@Override
	public void onPostCreate(Bundle savedInstanceState) {
		// Both this hook and onSaveInstanceState let the framework run first, then forward the
		// same Bundle to the delegate.
		super.onPostCreate(savedInstanceState);
		slidingDelegate.onPostCreate(savedInstanceState);
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		slidingDelegate.onSaveInstanceState(outState);
	}
	
	public void setBehindContentView(View v) {
		// Behind views added this way fill the parent in both directions.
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
