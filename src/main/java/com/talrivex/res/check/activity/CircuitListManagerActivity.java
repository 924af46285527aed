/*
 * Circuit list screen built on the MVP base activity, with CircuitListPresenter as its presenter.
 * createView inflates the layout and initView binds the title bar, list, search bar and
 * pull-to-refresh view. setEvents then attaches listener objects that each receive this activity,
 * so it relies on the fields that initView assigned. A successful scan, returned with request code
 * 584, clears the search text and hands the scanned value to the presenter. As a RefreshListView,
 * the activity exposes its list and lets callers end the refresh animation.
 */
package com.talrivex.res.check.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.talrivex.res.check.R;
import com.talrivex.res.check.presenter.TitleListener;
import com.talrivex.res.check.device.CircuitListPresenter;
import com.talrivex.res.check.view.RefreshListView;
import com.talrivex.ui.base.BaseMvpActivity;
import com.talrivex.ui.layout.widget.ListView4C;
import com.talrivex.ui.presenter.Presenter;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.QrScanSearchView;
import com.talrivex.ui.view.RmsPullToRefreshView;
import com.talrivex.ui.view.TitleBarView;

/**
 * 电路管理界面
 */
public class CircuitListManagerActivity extends BaseMvpActivity implements RefreshListView {
    private View mContentView;
    private TitleBarView mTitleBarView;
    private ListView4C mListView;
    private RmsPullToRefreshView mRefreshView;
    QrScanSearchView mQrScanSearchView;
    TitleListener mPresenter;

    @Override
    protected void initView() {
        mTitleBarView = (TitleBarView)findViewById(R.id.circuit_list_manager_activity_title);
        // A blank or missing title extra falls back to the default "电路管理" (circuit management)
        // heading.
        String title = getIntent().getExtras().getString("title");
        if(!StringUtil.isBlank(title)){
            mTitleBarView.setTitleText(title);
        }else{
            mTitleBarView.setTitleText("电路管理");
        }

        mListView = (ListView4C)findViewById(R.id.circuit_list_manager_list);
        mListView.setFootView();//初始化下拉加载功能
        mQrScanSearchView = (QrScanSearchView)findViewById(R.id.circuit_list_manager_search);
        mRefreshView = (RmsPullToRefreshView) findViewById(R.id.refresh_view);
    }

    @Override
    protected Presenter createPresenter() {
        // The presenter is also kept as a TitleListener so onActivityResult can call setSubtitle
        // on it.
        mPresenter = new CircuitListPresenter();
        return mPresenter;
    }

    @Override
    public View createView() {
        mContentView = getLayoutInflater().inflate(R.layout.circuit_list_manager_activity, null);
        return mContentView;
    }

    @Override
    public void setEvents() {
        mTitleBarView.setLeftBtnClickListener(new CircuitListManagerBackClickListener(this));
        mQrScanSearchView.setOnScanClickListener(new CircuitListManagerScanClickListener(this));
        mQrScanSearchView.setOnSearchClickListener(new CircuitListManagerSearchClickListener(this));
        mListView.setLoadDataComplete(new CircuitListManagerRefreshListener(this));
        mListView.setOnItemClickListener(new CircuitListManagerItemClickListener(this));
        // The task id is passed along with the refresh listener.
        mRefreshView.setOnRefreshListener(new CircuitListManagerSearchListener(this), getTaskId());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, and among successful ones only request code 584
        // is handled.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                //扫描
                case 584:
                    // The search box is cleared before the scanned value from the "result" extra
                    // is passed to the presenter.
                    mQrScanSearchView.setText("");
                    String sn = data.getStringExtra("result");
                    mPresenter.setSubtitle(sn);
                    break;
                default:
                    ;
            }
        }
    }

    @Override
    public ListView4C getListView() {
        return mListView;
    }

    @Override
    public void refreshfinish() {
        // Called when loading ends so the pull-to-refresh indicator stops.
        mRefreshView.finishRefresh();
    }
}
