/*
 * Activity that stores its presenter in a field so that setEvents can ask it to load data;
 * initView is empty and createView returns null.
 */
package com.talrivex.res.check.activity;

import android.view.View;

import com.talrivex.res.check.presenter.impl.OppositeConnAndCustInfoPresenter;
import com.talrivex.res.check.view.ConnectionView;
import com.talrivex.ui.base.BaseMvpActivity;
import com.talrivex.ui.presenter.Presenter;

public class OppositeConnAndCustInfoActivity extends BaseMvpActivity implements ConnectionView {
	OppositeConnAndCustInfoPresenter mOppositeConnAndCustInfoPresenter;
	@Override
	protected Presenter createPresenter() {
		mOppositeConnAndCustInfoPresenter = new OppositeConnAndCustInfoPresenter();
		return mOppositeConnAndCustInfoPresenter;
	}

	@Override
	protected void initView() {
		
	}

	@Override
	public View createView() {
		return null;
	}

	@Override
	public void setEvents() {
		// Depends on createPresenter having already filled the field; if it has not, this call
		// throws a NullPointerException.
		mOppositeConnAndCustInfoPresenter.loadData();
	}
}
