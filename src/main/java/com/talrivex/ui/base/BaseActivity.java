/*
 * Abstract base for sliding-menu activities. onCreate hides the title, registers the activity with
 * the MosApp application object and builds a left drawer that holds a new MenuFragment. Swiping
 * the drawer is turned off when the launching intent's VIEWNAME extra matches one of five listed
 * names, ignoring case. onDestroy removes the activity from MosApp, which pairs with the add in
 * onCreate.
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
 * 父Activity<br/>
 */
public abstract class BaseActivity extends SlidingFragmentActivity {
	protected com.nostra13.universalimageloader.core.ImageLoader imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
	protected SlidingMenu slidingMenu;
	protected MenuFragment menuFragment;
	public MosApp mosApp;

	/**
	 *描述：初始化左侧抽屉菜单<br/>
	 */
	protected void initSlideMenu() {
		// Extras are null when the activity was started without any, so the check below tests the
		// bundle before reading VIEWNAME.
		Bundle bundle = getIntent().getExtras();
		DisplayMetrics display = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(display);
		// 设置滑动菜单
		slidingMenu = getSlidingMenu();
		slidingMenu.setMode(SlidingMenu.LEFT);

		// 设置左侧菜单主界面
		setBehindContentView(R.layout.left_menu_frame);

		// Example: VIEWNAME "maintain" matches MAINTAIN through equalsIgnoreCase and locks the
		// menu, while a missing VIEWNAME reads as null, matches nothing and leaves sliding
		// enabled.
		if(bundle != null
				&& ("RESASGN".equalsIgnoreCase(bundle.getString("VIEWNAME"))
						|| "LINEARRANGE".equalsIgnoreCase(bundle.getString("VIEWNAME"))
						|| "OPTICALCHANGE".equalsIgnoreCase(bundle.getString("VIEWNAME"))
						|| "MAINTAIN".equalsIgnoreCase(bundle.getString("VIEWNAME"))
						|| "ONPASSAGE".equalsIgnoreCase(bundle.getString("VIEWNAME")))) {
			slidingMenu.setSlidingEnabled(false);
		}else {
			slidingMenu.setSlidingEnabled(true);
		}
		slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
		slidingMenu.setShadowWidthRes(R.dimen.shadow_width);

		menuFragment = new MenuFragment();
		this.getSupportFragmentManager().beginTransaction().replace(R.id.left_menu_frame, menuFragment).commit();
		// 设置滑动菜单的宽度
		slidingMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
		// This call overrides the resource offset set just above; on a 1080-pixel-wide screen the
		// offset becomes 1080 / 2 - 50 = 490 pixels.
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
		// The window feature has to be requested before any content is added, so this comes ahead
		// of super.onCreate and the drawer setup.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		mosApp = (MosApp) getApplication();
		mosApp.addActivity(this);
		initSlideMenu();
	}

	@Override
	public void onRestart() {
		// When MosApp reports isReady, the activity still runs the framework restart and then
		// finishes itself; otherwise it restarts as usual.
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
