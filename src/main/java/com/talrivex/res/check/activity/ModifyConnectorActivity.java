/*
 * Edits a connector's details through a ConnectorEditPage presenter. The activity inflates the
 * layout, titles the screen, hands the content view to the presenter to bind, and wires save and
 * back actions. Activity results are passed to the presenter, and onCreate asks it to reload after
 * the base class has set up.
 */
package com.talrivex.res.check.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.talrivex.res.check.R;
import com.talrivex.res.check.presenter.RetryListener;
import com.talrivex.res.check.device.ConnectorEditPage;
import com.talrivex.res.check.view.PlainView;
import com.talrivex.ui.base.BaseMvpActivity;
import com.talrivex.ui.presenter.Presenter;
import com.talrivex.ui.view.PageFooterBar4Text;
import com.talrivex.ui.view.TitleBarView;

/**
 * 编辑端子信息界面
 */
public class ModifyConnectorActivity extends BaseMvpActivity implements PlainView {
	private PageFooterBar4Text mFootView;
	private TitleBarView mTitleBarView;
	RetryListener mModifyConnectorPresenter;

	@Override
	protected Presenter createPresenter() {
		// The same object is kept in a RetryListener field, through which this class calls
		// bindViews and reload.
		mModifyConnectorPresenter = new ConnectorEditPage();
		return mModifyConnectorPresenter;
	}

	@Override
	public View createView() {
		return getLayoutInflater().inflate(R.layout.modify_connector_activity, null);
	}

	@Override
	protected void initView() {
		mFootView = (PageFooterBar4Text) findViewById(R.id.page_footer_bar);
		mTitleBarView = (TitleBarView) findViewById(R.id.title);
		mTitleBarView.setTitleText("端子信息");
		// mContentView must be a ViewGroup here or the cast fails.
		mModifyConnectorPresenter.bindViews((ViewGroup)mContentView);
	}

	@Override
	public void setEvents() {
		mFootView.setMiddleText("保存", new ModifyConnectorSaveListener(this), true);
		mTitleBarView.setLeftBtnClickListener(new ModifyConnectorBackListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		mPresenter.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// mModifyConnectorPresenter is set only in createPresenter, so this call needs the base
		// class to have called it during super.onCreate.
		mModifyConnectorPresenter.reload();
	}

}
