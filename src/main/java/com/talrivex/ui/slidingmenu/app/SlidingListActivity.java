/*
 * ListActivity counterpart that wires the same SlidingDelegate calls, but builds its own list as
 * the content view in onCreate instead of expecting a layout.
 */
package com.talrivex.ui.slidingmenu.app;

import android.app.ListActivity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

/**
 * ListActivity variant of the sliding activity, using the same SlidingDelegate.
 */
public class SlidingListActivity extends ListActivity {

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
		super.onCreate(savedInstanceState);
		// The delegate must exist before the setContentView call below, because the overridden
		// two-argument setContentView calls registerAboveContentView on it.
		slidingDelegate = new SlidingDelegate(this);
		slidingDelegate.onCreate(savedInstanceState);
		// ListActivity finds its list by android.R.id.list, so the code-built ListView gets that
		// id before it becomes the content view.
		ListView listView = new ListView(this);
	    listView.setId(android.R.id.list);
	    setContentView(listView);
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
		// Inflating with a null root drops the root element's layout_ attributes, so the inflated
		// view ends up with the full-size params supplied by the one-argument overload.
		setContentView(getLayoutInflater().inflate(id, null));
	}

	@Override
	public void setContentView(View v) {
		setContentView(v, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}
	
	@Override
	public void setContentView(View v,ViewGroup.LayoutParams params) {
		// Super attaches the view to the window first; the delegate then receives the same view
		// and params.
		super.setContentView(v, params);
		slidingDelegate.registerAboveContentView(v, params);
	}
}
