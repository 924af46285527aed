package com.talrivex.framework.base;

import android.app.Activity;

/**
 * Base of the framework's template screens: a subclass looks its views up in initViews() and
 * attaches their listeners in setListeners().
 */
public abstract class BaseActivity extends Activity {

	/**
	 * 初始化布局
	 */
	protected abstract void initViews();

	/**
	 * 绑定事件
	 */
	protected abstract void setListeners();
}
