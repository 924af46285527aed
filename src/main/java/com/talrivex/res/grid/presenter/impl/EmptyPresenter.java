/*
 * A presenter for a placeholder page: each override here does nothing, and getMsg returns null.
 */
package com.talrivex.res.grid.presenter.impl;

import android.content.Intent;

import com.talrivex.ui.entity.Msg;
import com.talrivex.ui.presenter.impl.BasePresenter;

/**
 * 占位、空白页面
 */
public class EmptyPresenter extends BasePresenter {

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {

	}

	@Override
	protected void putExtra(String key, String value) {

	}

	@Override
	public Msg getMsg() {
		return null;
	}

}
