/*
 * Generic MVP fragment base. onAttach keeps the host activity, and onCreate builds the presenter
 * and gives it the host's intent. onCreateView builds or reuses the content view, then attaches it
 * to the presenter before setEvents runs. Pause, resume and stop are forwarded to the presenter,
 * and onDestroy detaches it. showAlertDialog shows a message dialog whose confirm button only
 * dismisses it.
 */
package com.talrivex.ui.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talrivex.ui.BaseView;
import com.talrivex.ui.presenter.Presenter;
import com.talrivex.ui.view.MessageDialog;

/**
 * MVP分层设计，Fragment的父类<br/>
 */

public abstract class BaseMvpFragment<T extends Presenter> extends Fragment implements BaseView {

	public View mContentView;

	public T mPresenter = null;
	protected Activity mActivity;
	protected abstract T createPresenter();
	public void setPresent(Presenter present){}
	protected abstract void initView();

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mActivity = activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mPresenter = createPresenter();
		// The fragment lifecycle runs onAttach before onCreate, so mActivity is already set when
		// the intent is read here.
		mPresenter.readIntent(mActivity.getIntent());
		mPresenter.attachFragment(this);
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The content view outlives view destruction. On a later call the cached view is first
		// removed from its old parent, because a view that still has a parent cannot be added to
		// the new container.
		if(mContentView == null){
			mContentView = createView(); // 调用的是子类重写的方法
		}else{
			if(mContentView.getParent() != null){
				((ViewGroup)mContentView.getParent()).removeView(mContentView);
			}
		}
		this.initView();
		//调用Presenter的OnCreateView()方法
		mPresenter.attachView(this);
		// a re-created view is handed on as well: panel presenters set their adapter and load there
		mPresenter.restoreView(this);
		this.setEvents();
		return mContentView;
	}

	@Override
	public void showAlertDialog(String message) {
		 final MessageDialog dialog = new MessageDialog(getActivity());
        dialog.setMessage(message);
		 dialog.setPositiveButton("确定", new MvpFragmentDialogListener(this, dialog));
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
