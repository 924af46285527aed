/*
 * Presenter whose activity-result and extra handlers are empty, leaving BasePresenter's behaviour
 * in place.
 */
package com.talrivex.res.grid.presenter.impl;

import android.content.Intent;

import com.talrivex.ui.entity.Msg;
import com.talrivex.ui.presenter.impl.BasePresenter;

public class Addr7DetailPresenter extends BasePresenter{

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		
	}

	@Override
	protected void putExtra(String key, String value) {
		
	}

	@Override
	public Msg getMsg() {
		// Callers receive null here.
		return null;
	}

}
