/*
 * Lists ports in an RmsListView with a footer row holding two buttons, view (查看) and edit (编辑),
 * each wired to a listener made in the constructor. The PortListPresenter is typed here as
 * LoadingListener. setAdapter and setFooterBarState are the ListPageView calls that fill the list
 * and set its footer state. Visibility goes to the presenter through setLoading, and scroll
 * completion is handled by PortInfoCompleteListener.
 */
package com.talrivex.res.check.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrivex.res.check.R;
import com.talrivex.res.check.device.PortListPresenter;
import com.talrivex.res.check.presenter.LoadingListener;
import com.talrivex.res.check.view.ListPageView;
import com.talrivex.ui.base.BaseMvpFragment;
import com.talrivex.ui.layout.widget.ListView4C.FooterBarState;
import com.talrivex.ui.view.RmsListView;

/**
 * @说明： 端口信息界面
 */

public class PortInfoFragment extends BaseMvpFragment<LoadingListener> implements
        ListPageView {
    /**
     * These are created once per fragment in the constructor, before any view exists, and are
     * bound to the footer buttons in initView.
     */
    View.OnClickListener editPortClick, portDetailClick;
    private RmsListView mRmsListView;
    private LinearLayout mFootView;

    public PortInfoFragment() {
        super();
        // Edit uses the primary listener and view uses the secondary one.
        editPortClick = new PortInfoPrimaryClickListener(this);
        portDetailClick = new PortInfoSecondaryClickListener(this);
    }

    /**
     * Builds one footer button. Width 0 with weight 1 gives every button added to the footer an
     * equal share of the row.
     */
    private View createItemFootView(String text, View.OnClickListener onClickListener) {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
        lp.weight = 1;
        TextView tv = new TextView(getActivity());
        tv.setTextColor(getResources().getColor(R.color.orange));
        tv.setBackgroundResource(R.drawable.foot_item_bg);
        tv.setTextSize(16.0f);
        tv.setLayoutParams(lp);
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setOnClickListener(onClickListener);
        return tv;
    }

    @Override
    protected LoadingListener createPresenter() {
        return new PortListPresenter();
    }

    @Override
    public View createView() {
        // The layout is inflated with no parent, so the layout params below are set by hand to
        // fill the parent in both directions.
        View mainView = getActivity().getLayoutInflater().inflate(
                R.layout.frame_info_fragment, null);

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        mainView.setLayoutParams(lp);
        return mainView;
    }

    @Override
    protected void initView() {
        mRmsListView = (RmsListView) mContentView.findViewById(R.id.lv);
        mFootView = (LinearLayout) mContentView.findViewById(R.id.foot_view);
        // Buttons appear in the order they are added: view on the left, then edit, each taking
        // half the footer width.
        mFootView.addView(createItemFootView("查看", portDetailClick));
        mFootView.addView(createItemFootView("编辑", editPortClick));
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
        // The adapter can be set before initView has found the list; it is dropped in that case,
        // not stored.
        if (mRmsListView != null) {
            mRmsListView.setAdapter(adapter);
        }
    }

    @Override
    public void setEvents() {
        // This needs mRmsListView from initView, so it must run after initView.
        mRmsListView.setScrollListener(new PortInfoCompleteListener(this));

    }

    @Override
    public void setFooterBarState(FooterBarState state) {
        // This also relies on mRmsListView having been found by initView.
        mRmsListView.setFooterBarState(state);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (mPresenter != null) {
            // Visibility becomes the presenter's loading flag. The presenter can still be null if
            // the hint comes before it is created.
            mPresenter.setLoading(isVisibleToUser);
        }
        super.setUserVisibleHint(isVisibleToUser);
    }
}
