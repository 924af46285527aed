/*
 * Shows a list of racks with a bottom bar of four equal-width text buttons, each with its own
 * click listener. RackListPresenter receives forwarded activity results and visibility changes. It
 * fills the list through setAdapter and setFooterBarState, the AdapterFooterView callbacks.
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
import com.talrivex.res.check.device.RackListPresenter;
import com.talrivex.res.check.view.AdapterFooterView;
import com.talrivex.ui.base.BaseMvpFragment;
import com.talrivex.ui.layout.widget.ListView4C.FooterBarState;
import com.talrivex.ui.view.RmsListView;

public class FrameInfoFragment extends BaseMvpFragment<RackListPresenter> implements
        AdapterFooterView {

    private RmsListView mRmsListView;
    private LinearLayout mFootView;

    @Override
    protected RackListPresenter createPresenter() {
        return new RackListPresenter();
    }

    @Override
    public View createView() {
        return getActivity().getLayoutInflater().inflate(R.layout.frame_info_fragment, null);
    }

    @Override
    protected void initView() {
        mRmsListView = (RmsListView) mContentView.findViewById(R.id.lv);
        mFootView = (LinearLayout) mContentView.findViewById(R.id.foot_view);

        // Buttons go into the bar left to right in this order: relate, add, view and release rack.
        mFootView.addView(createItemFootView("关联机架", relevancyFrameClick));
        mFootView.addView(createItemFootView("增加机架", addFrameClick));
        mFootView.addView(createItemFootView("查看机架", frameDetailClick));
        mFootView.addView(createItemFootView("释放机架", releaseFrameClick));
    }

    /**
     * Field initializers run during construction, before any lifecycle method, so these listeners
     * are non-null by the time initView passes them to createItemFootView.
     */
    View.OnClickListener relevancyFrameClick = new FrameInfoFirstActionClickListener(this);
    View.OnClickListener addFrameClick = new FrameInfoSecondActionClickListener(
            this);
    View.OnClickListener frameDetailClick = new FrameInfoThirdActionClickListener(this);
    View.OnClickListener releaseFrameClick = new FrameInfoFourthActionClickListener(this);

    // 底部菜单
    private View createItemFootView(String text, View.OnClickListener listener) {
        // Width 0 with weight 1 makes the four buttons split the bar's width equally; in a 400 px
        // bar each gets 100 px.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
        params.weight = 1;
        TextView button = new TextView(getActivity());
        button.setTextColor(getResources().getColor(R.color.orange));
        button.setBackgroundResource(R.drawable.foot_item_bg);
        button.setTextSize(16);
        button.setLayoutParams(params);

        button.setText(text);
        button.setGravity(Gravity.CENTER);
        button.setOnClickListener(listener);
        return button;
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
        // Does nothing if called before initView has found the list view.
        if (mRmsListView != null) {
            mRmsListView.setAdapter(adapter);
        }
    }

    @Override
    public void setEvents() {
        mRmsListView.setOnItemClickListener(new FrameInfoItemClickListener(this));
        // Item clicks and scroll events go to listeners that receive this fragment.
        mRmsListView.setScrollListener(new FrameInfoCompleteListener(this));
    }

    @Override
    public void setFooterBarState(FooterBarState state) {
        mRmsListView.setFooterBarState(state);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Every visibility change, true or false, goes to loadIfVisible; nothing is sent while no
        // presenter is set.
        if (mPresenter != null) {
            mPresenter.loadIfVisible(isVisibleToUser);
        }
        super.setUserVisibleHint(isVisibleToUser);
    }
}
