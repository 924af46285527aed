/*
 * Base list screen that registers itself with the application on creation, unregisters on destroy,
 * and closes itself on restart once the application reports ready. setTitleBar looks up the custom
 * title bar's views and wires the left button to back navigation, the title area to a work-area
 * switch, and the right button to a no-op.
 */
package com.talrivex.framework.base;

import android.app.ListActivity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talrivex.framework.R;
import com.talrivex.framework.cache.CacheClearer;
import com.talrivex.ui.cache.MosApp;
import com.nostra13.universalimageloader.core.ImageLoader;

public abstract class BaseListActivity extends ListActivity {
	public MosApp app;
	public CacheClearer cache;
	public boolean active = false;
	public String title = null;
	private String screen;

	private ImageButton leftButton;
	private ImageButton rightButton;

	private TextView titleText;
	private ImageView downArrow;
	private RelativeLayout titleBar;

	protected ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * 初始化布局
	 */
	protected abstract void initViews();

	/**
	 * 更新数据
	 */
	protected abstract void loadData();

	/**
	 * 顶部左侧按钮绑定后退事件
	 */
	public void bindLeftButton() {
		leftButton.setOnClickListener(new BackButtonListener(this));
	}

	/**
	 * 顶部标题栏绑定点击事件
	 */
	public void bindTitleBarClick() {
		titleBar.setOnClickListener(new ChangeWorkAreaListener(this));
	}

	/**
	 * 顶部右侧按钮绑定空事件
	 */
	public void bindRightButton() {
		rightButton.setOnClickListener(new EmptyClickListener(this));
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The window feature request has to come before any content view is set, or Android
		// throws.
		super.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		app = (MosApp) getApplication();// 初始化application

		// Keeps a cache helper that was already assigned and only creates one when none exists.
		if (cache == null) {
			cache = new CacheClearer();
		}

		// Registering with the application lets app.isReady() in onRestart close this screen too.
		app.addActivity(this);
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(app);
		SharedPreferences.Editor e = sp.edit();
		// Every newly created screen resets the shared isCall flag to false, and commit writes it
		// synchronously.
		e.putBoolean("isCall", false);
		e.commit();
	}

	@Override
	public void onRestart() {
		// super.onRestart runs on both branches; when the application is ready, the screen then
		// finishes itself.
		if (app.isReady()) {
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
		// Undoes the addActivity registration from onCreate, so the application no longer tracks
		// this screen.
		app.removeActivity(this);
		super.onDestroy();
	}

	public void setIsScreen(String status) {
		this.screen = status;
	}

	/**
	 * 设置顶部标题
	 * 
	 * @param name
	 *            页面名称
	 */
	public void setTitleBar(String name) {
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title);
		leftButton = (ImageButton) findViewById(R.id.titlebar_img_btn_left);
		titleText = (TextView) findViewById(R.id.titlebar_text);

		downArrow = (ImageView) findViewById(R.id.titlebar_down_arrow);
		titleBar = (RelativeLayout) findViewById(R.id.titlebar_title);
		rightButton = (ImageButton) findViewById(R.id.titlebar_img_btn_right);
		// Views are looked up before the text and listeners are set, so setTitleText and the bind
		// methods need setTitleBar to have run first.
		setTitleText(name);

		bindLeftButton();
		bindTitleBarClick();
		bindRightButton();
	}

	/**
	 * 设置顶部标题文字
	 * 
	 * @param name
	 *            页面名称
	 */
	public void setTitleText(String name) {
		titleText.setText(name);
	}

}
