/*
 * Abstract base for fragment-hosting sliding-menu activities. It matches BaseActivity except that
 * the left drawer can always be swiped, whatever the intent extras say. onCreate hides the title,
 * registers with MosApp and builds the drawer around a new MenuFragment; onDestroy unregisters.
 * Subclasses supply registerListener and initView.
 */
package com.talrivex.ui.base;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Window;

import com.talrivex.ui.R;
import com.talrivex.ui.activity.MenuFragment;
import com.talrivex.ui.cache.MosApp;
import com.talrivex.ui.slidingmenu.SlidingMenu;
import com.talrivex.ui.slidingmenu.app.SlidingFragmentActivity;

/**
 * Fragment共用的父Activity<br/>
 */
public abstract class BaseFragmentActivity extends SlidingFragmentActivity {

	protected com.nostra13.universalimageloader.core.ImageLoader imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
	protected SlidingMenu slidingMenu;
	protected MenuFragment menuFragment;
	public MosApp mosApp;

	protected abstract void registerListener();

	protected abstract void initView();
	/**
	 *描述：初始化左侧抽屉菜单<br/>
	 */
	protected void initSlideMenu() {
		DisplayMetrics display = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(display);
		// 设置滑动菜单
		slidingMenu = getSlidingMenu();
		slidingMenu.setMode(SlidingMenu.LEFT);
		// 设置左侧菜单主界面
		setBehindContentView(R.layout.left_menu_frame);
		// 设置可以左右滑动的菜单
		slidingMenu.setSlidingEnabled(true);
		slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
		slidingMenu.setShadowWidthRes(R.dimen.shadow_width);
		menuFragment = new MenuFragment();
		this.getSupportFragmentManager().beginTransaction().replace(R.id.left_menu_frame, menuFragment).commit();
		// 设置滑动菜单的宽度
		slidingMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
		// Replaces the dimension-resource offset set just above; a 720-pixel-wide display gives
		// 720 / 2 - 50 = 310 pixels.
		slidingMenu.setBehindOffset(display.widthPixels / 2 - 50);
		// 设置渐入渐出效果
		slidingMenu.setBehindScrollScale(0.0f);
		slidingMenu.setFadeDegree(0.25f);

	}


	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must run before super.onCreate, because window features can only be requested before
		// content exists.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		mosApp = (MosApp) getApplication();
		mosApp.addActivity(this);
		initSlideMenu();
	}

	@Override
	public void onRestart() {
		// If MosApp reports isReady, the framework restart still runs and then the activity
		// finishes; otherwise it restarts normally.
		if (mosApp.isReady()) {
			super.onRestart();
			finish();
		} else {
			super.onRestart();
		}
	}

	@Override
	public void onResume() {
		super.onResume();

	}

	@Override
	protected void onDestroy() {
		mosApp.removeActivity(this);
		super.onDestroy();
	}
}
