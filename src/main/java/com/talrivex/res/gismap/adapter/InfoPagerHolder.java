/*
 * Per-page state for InfoPagerAdapter, kept in the page's tag across reuse.
 */
package com.talrivex.res.gismap.adapter;

import android.view.ViewGroup;

public final class InfoPagerHolder {
	public ViewGroup container;
	final InfoPagerAdapter adapter;

	public InfoPagerHolder(InfoPagerAdapter adptr) {
		adapter = adptr;
	}

}
