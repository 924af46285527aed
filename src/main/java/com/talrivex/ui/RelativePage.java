/*
 * A RelativeLayout page that carries one arbitrary object and returns itself as its view, so
 * callers can place it in a hierarchy directly.
 */
package com.talrivex.ui;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public class RelativePage extends RelativeLayout implements PageItem {

	/**
	 * Begins as the constructor argument, which may be null; setObject replaces it and getObject
	 * returns the current one.
	 */
	private Object object;

	public RelativePage(Context context, Object object) {
		super(context);
		this.object = object;
	}

	@Override
	public void render(Context context) {

	}

	@Override
	public Object getObject() {
		return this.object;
	}

	@Override
	public ViewGroup getView() {
		return this;
	}

	@Override
	public void setObject(Object object) {
		this.object = object;
	}

}
