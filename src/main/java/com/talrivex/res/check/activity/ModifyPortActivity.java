/*
 * Hosts the batch port edit screen. Layout and view lookup happen here, while PortStatusFragment
 * acts as the presenter: it binds to the content view and receives every activity result.
 * setEvents attaches the back, status and save listeners to views found in initView, so it relies
 * on initView having run first.
 */
package com.talrivex.res.check.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.talrivex.res.check.R;
import com.talrivex.res.check.device.PortStatusFragment;
import com.talrivex.res.check.view.ExtraView;
import com.talrivex.ui.base.BaseMvpActivity;
import com.talrivex.ui.view.PageFooterBar4Text;
import com.talrivex.ui.view.SpinnerSelectView;
import com.talrivex.ui.view.TitleBarView;

public class ModifyPortActivity extends BaseMvpActivity<PortStatusFragment> implements ExtraView {

    private TitleBarView mTitleBarView;

    private PageFooterBar4Text mFootView;

    SpinnerSelectView mMaintainStsSpv;

    SpinnerSelectView mBusiStsSpv;

	@Override
	protected PortStatusFragment createPresenter()
	{
		return new PortStatusFragment();
	}

	@Override
	public View createView() {
		return getLayoutInflater().inflate(R.layout.modify_port_activity, null);
	}

	@Override
	protected void initView() {

		mTitleBarView = (TitleBarView) findViewById(R.id.title);
		mTitleBarView.setTitleText("端口批量修改");
        mMaintainStsSpv = (SpinnerSelectView) findViewById(R.id.maintain_sts);
        mBusiStsSpv = (SpinnerSelectView) findViewById(R.id.busi_sts);
		mFootView = (PageFooterBar4Text) findViewById(R.id.page_footer);
		
		// Called after the local lookups, handing the presenter the whole content view so it can
		// locate its own widgets.
		mPresenter.bindViews((ViewGroup) mContentView);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Forwarded after the superclass call so the presenter sees every result.
		mPresenter.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void setEvents() {
		mTitleBarView.setLeftBtnClickListener(new PortBackClickListener(this));

        // The two status spinners may be absent from the layout, so their listeners are attached
        // only when found; the title bar and footer are used unchecked.
        if(mMaintainStsSpv!=null){
            mMaintainStsSpv.setOnClickListener(new MaintainStatusClickListener(this));
        }

        if(mBusiStsSpv!=null){
            mBusiStsSpv.setOnClickListener(new PortBusinessStatusClickListener(this));
        }

		mFootView.setMiddleText("保存", new PortSubmitClickListener(this), true);
	}
}
