/*
 * Screen for viewing or changing a port's status, built on the MVP base activity. createPresenter
 * makes the PortStsModifyPresenter, initView finds the widgets and binds the presenter to the
 * content view, and setEvents attaches the back, status-picker and footer listeners. An "action"
 * extra of "show" makes the screen read-only.
 */
package com.talrivex.res.check.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.talrivex.res.check.R;
import com.talrivex.res.check.device.PortStsModifyPresenter;
import com.talrivex.ui.base.BaseMvpActivity;
import com.talrivex.ui.presenter.Presenter;
import com.talrivex.ui.view.EditLabelText;
import com.talrivex.ui.view.LabelText;
import com.talrivex.ui.view.PageFooterBar4Text;
import com.talrivex.ui.view.SpinnerSelectView;
import com.talrivex.ui.view.TitleBarView;

public class PortStsModifyActivity extends BaseMvpActivity {

	PortStsModifyPresenter mPortStsModifyPresenter;

	private TitleBarView mTitleView;
	private LabelText mPortView;
	private LabelText mStaffName;
	private LabelText mStaffId;
	private LabelText mModifyDate;
	private SpinnerSelectView mPortSts;
	private EditLabelText mModifyCause;
	private PageFooterBar4Text mFootBar;

	@Override
	protected Presenter createPresenter() {
		// The presenter is kept in a typed field as well as returned, because initView calls
		// bindViews on it; initView therefore depends on createPresenter having run first.
		mPortStsModifyPresenter = new PortStsModifyPresenter();
		return mPortStsModifyPresenter;
	}

	@Override
	protected void initView() {
		mTitleView = (TitleBarView) findViewById(R.id.title);
		mTitleView.setTitleText("端子端口状态修改");
		mPortView = (LabelText) findViewById(R.id.port_name);
		mStaffName = (LabelText) findViewById(R.id.staff_name);
		mStaffId = (LabelText) findViewById(R.id.staff_id);
		mModifyDate = (LabelText) findViewById(R.id.modify_time);
		mPortSts = (SpinnerSelectView) findViewById(R.id.port_status);
		mPortSts.setRightImageResource(R.drawable.rmsm_down);
		mModifyCause = (EditLabelText) findViewById(R.id.modify_cause);
		mFootBar = (PageFooterBar4Text) findViewById(0x02000023);
		mPortStsModifyPresenter.bindViews((ViewGroup) mContentView);
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			// The mode defaults to "modify" when the extra is missing. "show" is matched ignoring
			// case and disables both inputs, reveals the modify date and hides the footer bar.
			// With no extras at all the screen stays editable.
			String action = bundle.getString("action", "modify");
			if ("show".equalsIgnoreCase(action)) {
				mPortSts.setEditable(false);
				mModifyCause.setEditable(false);
				mModifyDate.setVisibility(View.VISIBLE);
				mFootBar.setVisibility(View.GONE);
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Activity results are forwarded to the base class's presenter, which handles them.
		mPresenter.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void setEvents() {
		mTitleView.setLeftBtnClickListener(new PortStsModifyBackListener(PortStsModifyActivity.this));
		mPortSts.setOnClickListener(new PortStsModifySelectListener(PortStsModifyActivity.this));
		mFootBar.setLeftText("修改", new PortStsModifyFooterListener(PortStsModifyActivity.this), false);
	}

	@Override
	public View createView() {
		return getLayoutInflater().inflate(R.layout.port_sts_modify_activity, null);
	}

}
