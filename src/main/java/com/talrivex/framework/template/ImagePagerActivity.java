/*
 * Pager screen that reads the "images" list and the "position" index from its intent. It gives the
 * list and this activity to ImagePagerAdapter, then jumps to the requested page. The title bar
 * starts empty with its buttons hidden.
 */
package com.talrivex.framework.template;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.talrivex.framework.R;
import com.talrivex.ui.view.TitleBarView;

import java.util.ArrayList;

/**
 * 模版演示功能: one large image per page (extras "images" and "position"); the title shows the
 * page number.
 */
public class ImagePagerActivity extends Activity {

	protected ImageLoader imageLoader = ImageLoader.getInstance();
	DisplayImageOptions displayOptions = new DisplayImageOptions.Builder().cacheInMemory(true).build();
	TitleBarView titleBar;
	int position;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_image_pager);
		titleBar = (TitleBarView) findViewById(R.id.title1);
		titleBar.setTitleBar("", View.GONE, View.GONE, View.GONE, false);
		ArrayList<String> images = getIntent().getStringArrayListExtra("images");
		// A missing extra becomes an empty list, so the pager shows no pages instead of failing.
		if (images == null) {
			images = new ArrayList<String>();
		}
		ViewPager pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(new ImagePagerAdapter(this, images));
		// Set after the adapter so the index applies; ViewPager clamps an index outside the page
		// range, and a missing extra gives page 0.
		pager.setCurrentItem(getIntent().getIntExtra("position", 0));
	}
}
