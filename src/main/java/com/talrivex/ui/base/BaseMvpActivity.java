/*
 * Generic MVP activity base. It creates the presenter first, then builds the content view from the
 * subclass's createView, and passes itself to the presenter both as view and as activity. Pause,
 * resume and stop are forwarded to the presenter, and onDestroy detaches it. showAlertDialog shows
 * a message dialog whose confirm button only dismisses it.
 */
package com.talrivex.ui.base;

import android.os.Bundle;
import android.view.View;

import com.talrivex.ui.BaseView;
import com.talrivex.ui.presenter.Presenter;
import com.talrivex.ui.view.MessageDialog;

/**
 * MVP分层设计，Activity的父类<br/>
 */
public abstract class BaseMvpActivity<T extends Presenter> extends BaseActivity implements BaseView {

	public View mContentView;
	public T mPresenter = null;
	protected abstract T createPresenter();
	protected abstract void initView();
	public void setPresent(Presenter present){}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mPresenter = createPresenter();
		mContentView = createView(); // 调用的是子类重写的方法
		setContentView(mContentView);
		this.initView();
		this.setEvents();
		// mPresenter is already non-null during createView, initView and setEvents, but the
		// presenter gets the intent and the attached view only after those calls.
		mPresenter.readIntent(getIntent());
		mPresenter.attachView(this);
		mPresenter.attachActivity(this);
	}

	@Override
	public View getView() {
		return mContentView;
	}

	@Override
	public void showAlertDialog(String message) {
		final MessageDialog dialog = new MessageDialog(BaseMvpActivity.this);
		dialog.setMessage(message);
		dialog.setPositiveButton("确定", new MvpActivityDialogListener(this, dialog));
		dialog.show();
	}

	@Override
	public void onDestroy() {
		mPresenter.detachView();
		super.onDestroy();
	}

	@Override
	public void onPause() {
		mPresenter.onPause();
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		mPresenter.onResume();
	}

	@Override
	public void onStop() {
		mPresenter.onStop();
		super.onStop();
	}

}
