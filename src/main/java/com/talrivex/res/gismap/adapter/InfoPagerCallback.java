/*
 * Builds page views for InfoPagerAdapter and binds them to a position.
 */
package com.talrivex.res.gismap.adapter;

import android.view.View;

public interface InfoPagerCallback {

	public View createView(InfoPagerHolder holder);

	public void bindView(InfoPagerHolder holder, int position);

}
