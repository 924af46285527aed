/*
 * Screen for batch adding connectors, driven by a presenter. createPresenter is the only place
 * mConnectorAddBathPresenter is assigned, so the reload call in onCreate relies on the base class
 * having called createPresenter during super.onCreate. initView binds the inflated content to the
 * presenter, and setEvents attaches the save and back listeners.
 */
package com.talrivex.res.check.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.talrivex.res.check.R;
import com.talrivex.res.check.presenter.ReloadListener;
import com.talrivex.res.check.device.ConnectorBatchAddPresenter;
import com.talrivex.res.check.view.MarkerView;
import com.talrivex.ui.base.BaseMvpActivity;
import com.talrivex.ui.presenter.Presenter;
import com.talrivex.ui.view.PageFooterBar4Text;
import com.talrivex.ui.view.TitleBarView;

public class ConnectorAddBathActivity extends BaseMvpActivity implements MarkerView {

    private PageFooterBar4Text mFootView;
    private TitleBarView mTitleBarView;
    ReloadListener mConnectorAddBathPresenter;

    @Override
    protected Presenter createPresenter() {
        mConnectorAddBathPresenter = new ConnectorBatchAddPresenter();
        return mConnectorAddBathPresenter;
    }

    @Override
    public View createView() {
        return this.getLayoutInflater().inflate(R.layout.connector_add_bath_activity, null);
    }

    @Override
    protected void initView() {
        mFootView = (PageFooterBar4Text) findViewById(R.id.btContainer);
        mTitleBarView = (TitleBarView) this.findViewById(R.id.title);
        mTitleBarView.setTitleText("端子加盘");
        // Binds the presenter to the content view.
        mConnectorAddBathPresenter.bindViews((ViewGroup)mContentView);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to the base class presenter after the default handling.
        mPresenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mConnectorAddBathPresenter.reload();
    }

    @Override
    public void setEvents() {
        // Both the footer save button and the title back button get listeners built with this
        // activity.
        mFootView.setMiddleText( "保存", new ConnectorAddBathSaveClickListener(this),true);
        mTitleBarView.setLeftBtnClickListener(new ConnectorAddBathBackClickListener(this));
    }
}
