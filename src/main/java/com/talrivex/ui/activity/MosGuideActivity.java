/*
 * Builds all four guide pages up front and keeps them in pages, which the pager adapter adds and
 * removes by index. Only the last page gets a click handler.
 */
package com.talrivex.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.talrivex.ui.R;

/**
 * First-run guide shown once by SplashRunnable: four pages in a ViewPager; the button on the last
 * page opens the login screen.
 */
public class MosGuideActivity extends Activity {

	final View[] pages = new View[4];

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.mos_guide_activity);
		LayoutInflater inflater = getLayoutInflater();
		// Each page is inflated without a parent so the pager can attach it itself.
		pages[0] = inflater.inflate(R.layout.mos_guide_page_1, null);
		pages[1] = inflater.inflate(R.layout.mos_guide_page_2, null);
		pages[2] = inflater.inflate(R.layout.mos_guide_page_3, null);
		pages[3] = inflater.inflate(R.layout.mos_guide_page_4, null);
		pages[3].findViewById(R.id.guide_experience_btn).setOnClickListener(new MosGuideNextListener(this));
		ViewPager viewPager = (ViewPager) findViewById(R.id.mos_guide_view_pager);
		viewPager.setAdapter(new MosGuidePagerAdapter(this));
	}
}
