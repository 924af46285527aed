/*
 * Shows a pipeline list driven by a PipePoreListFragment presenter held as a CardViewListener. The
 * presenter fills the list through setAdapter and setFooterBarState and receives forwarded
 * activity results. It is also told on every visibility change whether to refresh.
 */
package com.talrivex.res.check.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.talrivex.res.check.R;
import com.talrivex.res.check.device.PipePoreListFragment;
import com.talrivex.res.check.presenter.CardViewListener;
import com.talrivex.res.check.view.ListAdapterView;
import com.talrivex.ui.base.BaseMvpFragment;
import com.talrivex.ui.layout.widget.ListView4C.FooterBarState;
import com.talrivex.ui.view.RmsListView;

public class PipelineFragment extends BaseMvpFragment<CardViewListener> implements ListAdapterView {

    private RmsListView mRmsListView;
    private LinearLayout mFootView;

    @Override
    protected CardViewListener createPresenter() {
        return new PipePoreListFragment();
    }

    @Override
    public View createView() {
        return getActivity().getLayoutInflater().inflate(R.layout.pipeline_fragment, null);
    }

    @Override
    protected void initView() {
        mRmsListView = (RmsListView) mContentView.findViewById(R.id.lv);
        mFootView = (LinearLayout) mContentView.findViewById(R.id.foot_view);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mPresenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setAdapter(BaseAdapter adapter) {
        // Ignores calls made before initView has found the list view.
        if (mRmsListView != null) {
            mRmsListView.setAdapter(adapter);
        }
    }

    @Override
    public void setEvents() {
        // Item clicks and scrolling go to listeners that receive this fragment.
        mRmsListView.setOnItemClickListener(new PipelineItemClickListener(this));
        mRmsListView.setScrollListener(new PipelineCompleteListener(this));
    }

    @Override
    public void setFooterBarState(FooterBarState state) {
        mRmsListView.setFooterBarState(state);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Every hint, true or false, is passed to setRefreshing; nothing is sent while no
        // presenter is set.
        if (mPresenter != null) {
            mPresenter.setRefreshing(isVisibleToUser);
        }
        super.setUserVisibleHint(isVisibleToUser);
    }
}
